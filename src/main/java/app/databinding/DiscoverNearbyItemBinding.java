/*
 * Maps every view of the discover nearby item card onto a public final field, with no variables or
 * observed fields. The public constructor has mapBindings collect the root and the twenty
 * registered views into a 21-slot array. The private constructor casts each slot to its field's
 * type, then tags the root and queues the first pass. The array index is the only link between an
 * id in sViewsWithIds and its field, so the map and the constructor must stay in step.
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
import androidx.cardview.widget.CardView;
import com.app.tgtg.customview.FavoriteIconView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.tgtg.R;

/**
 * Binding for layout discover_nearby_item, the card of one nearby item in the discover feed: the root
 * and the views NearbyItemView fills.
 */
public class DiscoverNearbyItemBinding extends NoVariableBinding {
    /**
     * Maps ids to slots 1 to 20. Slot 0 is kept for the root, which has no entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleTextView, 1);
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(R.id.ivStoreCoverImage, 3);
        sViewsWithIds.put(R.id.ivStoreLogo, 4);
        sViewsWithIds.put(R.id.dynamicPricingImageView, 5);
        sViewsWithIds.put(R.id.favIcon, 6);
        sViewsWithIds.put(R.id.stockLayout, 7);
        sViewsWithIds.put(R.id.ratingText, 8);
        sViewsWithIds.put(R.id.quantityText, 9);
        sViewsWithIds.put(R.id.infoLayout, 10);
        sViewsWithIds.put(R.id.nameText, 11);
        sViewsWithIds.put(R.id.priceText, 12);
        sViewsWithIds.put(R.id.pickupTimeText, 13);
        sViewsWithIds.put(R.id.addressText, 14);
        sViewsWithIds.put(R.id.timeText, 15);
        sViewsWithIds.put(R.id.itemRating, 16);
        sViewsWithIds.put(R.id.ratingIcon, 17);
        sViewsWithIds.put(R.id.distanceSeparator, 18);
        sViewsWithIds.put(R.id.space, 19);
        sViewsWithIds.put(R.id.titleText, 20);
    }

    /**
     * The layout root, from slot 0.
     */
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * titleTextView and titleText are separate views: id titleTextView fills slot 1 and id
     * titleText fills slot 20.
     */
    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView ivStoreCoverImage;

    @NonNull
    public final ImageView ivStoreLogo;

    @NonNull
    public final ImageView dynamicPricingImageView;

    /**
     * Cast to FavoriteIconView, so the layout must declare that custom view at favIcon. Any other
     * type fails the cast in the constructor.
     */
    @NonNull
    public final FavoriteIconView favIcon;

    @NonNull
    public final LinearLayout stockLayout;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView quantityText;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView pickupTimeText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView itemRating;

    @NonNull
    public final ImageView ratingIcon;

    @NonNull
    public final TextView distanceSeparator;

    /**
     * A Space view from slot 19, kept as a field like the rest even though a Space draws nothing.
     */
    @NonNull
    public final Space space;

    @NonNull
    public final TextView titleText;

    public DiscoverNearbyItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one root slot plus the 20 ids above. The count must cover the highest slot index,
        // 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private DiscoverNearbyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Every slot is cast to its field's type, so a view of another type in the layout throws
        // ClassCastException here. An id that mapBindings did not find leaves null in its slot.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleTextView = (TextView) bindings[1];
        this.cardView = (CardView) bindings[2];
        this.ivStoreCoverImage = (ImageView) bindings[3];
        this.ivStoreLogo = (ImageView) bindings[4];
        this.dynamicPricingImageView = (ImageView) bindings[5];
        this.favIcon = (FavoriteIconView) bindings[6];
        this.stockLayout = (LinearLayout) bindings[7];
        this.ratingText = (TextView) bindings[8];
        this.quantityText = (TextView) bindings[9];
        this.infoLayout = (LinearLayout) bindings[10];
        this.nameText = (TextView) bindings[11];
        this.priceText = (TextView) bindings[12];
        this.pickupTimeText = (TextView) bindings[13];
        this.addressText = (TextView) bindings[14];
        this.timeText = (TextView) bindings[15];
        this.itemRating = (TextView) bindings[16];
        this.ratingIcon = (ImageView) bindings[17];
        this.distanceSeparator = (TextView) bindings[18];
        this.space = (Space) bindings[19];
        this.titleText = (TextView) bindings[20];
        // Runs after every field is assigned, so a lookup of the binding from the root finds a
        // fully built instance. invalidateAll then requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static DiscoverNearbyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The runtime type comes from DataBindingUtil's mapping for discover_nearby_item.
        return DataBindingUtil.inflate(inflater, R.layout.discover_nearby_item, root, attachToRoot);
    }
}
