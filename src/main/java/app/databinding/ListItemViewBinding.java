/*
 * Binds list_item_view, one row of the favourites list, through data binding. mapBindings walks
 * the inflated row once and places the root and eighteen id-mapped views into a nineteen-slot
 * array. The private constructor casts each slot into a typed final field. It then clears the
 * root's layout tag, attaches itself to the root view and marks all bindings dirty. Callers create
 * it through inflate, which finds this class by the layout id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import com.app.tgtg.customview.FavoriteIconView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.tgtg.R;

/**
 * Binding for layout list_item_view, the item row of the favourites list: the root and the views the
 * row adapter fills.
 */
public class ListItemViewBinding extends NoVariableBinding {
    /**
     * Id-to-slot table for mapBindings. Slots run from 1 to 18 with no gaps, and each must equal
     * the index the constructor casts for that field; a swapped number would put the wrong view
     * into a field or fail the cast.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivStoreCoverImage, 1);
        sViewsWithIds.put(R.id.ivStoreLogo, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.storeName, 4);
        sViewsWithIds.put(R.id.itemName, 5);
        sViewsWithIds.put(R.id.pickupTime, 6);
        sViewsWithIds.put(R.id.price, 7);
        sViewsWithIds.put(R.id.regularPrice, 8);
        sViewsWithIds.put(R.id.favIcon, 9);
        sViewsWithIds.put(R.id.stockLayout, 10);
        sViewsWithIds.put(R.id.stockText, 11);
        sViewsWithIds.put(R.id.newBadge, 12);
        sViewsWithIds.put(R.id.distance, 13);
        sViewsWithIds.put(R.id.itemRating, 14);
        sViewsWithIds.put(R.id.ratingIcon, 15);
        sViewsWithIds.put(R.id.distanceSeparator, 16);
        sViewsWithIds.put(R.id.space, 17);
        sViewsWithIds.put(R.id.dynamicPricingImageView, 18);
    }

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView ivStoreCoverImage;

    @NonNull
    public final ImageView ivStoreLogo;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView storeName;

    @NonNull
    public final TextView itemName;

    @NonNull
    public final TextView pickupTime;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView regularPrice;

    @NonNull
    public final FavoriteIconView favIcon;

    @NonNull
    public final LinearLayout stockLayout;

    @NonNull
    public final TextView stockText;

    @NonNull
    public final TextView newBadge;

    @NonNull
    public final TextView distance;

    @NonNull
    public final TextView itemRating;

    @NonNull
    public final ImageView ratingIcon;

    @NonNull
    public final TextView distanceSeparator;

    @NonNull
    public final Space space;

    @NonNull
    public final ImageView dynamicPricingImageView;

    public ListItemViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: the highest slot, dynamicPricingImageView at 18, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private ListItemViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        // Slot 0 was found through its layout tag; clearing the tag leaves the view's tag free
        // once it is bound.
        this.rootLayout.setTag(null);
        // Each cast throws ClassCastException if the view in that slot is not the field's type,
        // for example if the view mapped to slot 9 is not a FavoriteIconView.
        this.ivStoreCoverImage = (ImageView) bindings[1];
        this.ivStoreLogo = (ImageView) bindings[2];
        this.content = (LinearLayout) bindings[3];
        this.storeName = (TextView) bindings[4];
        this.itemName = (TextView) bindings[5];
        this.pickupTime = (TextView) bindings[6];
        this.price = (TextView) bindings[7];
        this.regularPrice = (TextView) bindings[8];
        this.favIcon = (FavoriteIconView) bindings[9];
        this.stockLayout = (LinearLayout) bindings[10];
        this.stockText = (TextView) bindings[11];
        this.newBadge = (TextView) bindings[12];
        this.distance = (TextView) bindings[13];
        this.itemRating = (TextView) bindings[14];
        this.ratingIcon = (ImageView) bindings[15];
        this.distanceSeparator = (TextView) bindings[16];
        this.space = (Space) bindings[17];
        this.dynamicPricingImageView = (ImageView) bindings[18];
        // Stores this binding on the root so DataBindingUtil can later return it for the same view
        // instead of binding again.
        setRootTag(root);
        // Marks every binding dirty and schedules a rebind, so the first pass starts from a
        // consistent state.
        invalidateAll();
    }

    @NonNull
    public static ListItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_view, root, attachToRoot);
    }
}
