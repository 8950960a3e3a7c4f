package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Holder for layout item_info_module: the item screen's name, rating, price and pickup time
 */
public final class ItemInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root_;

    @NonNull
    public final TextView itemName;

    @NonNull
    public final LinearLayout llRating;

    @NonNull
    public final TextView itemRating;

    @NonNull
    public final TextView itemRatingCount;

    @NonNull
    public final TextView tvNoRating;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvOldPrice;

    @NonNull
    public final LinearLayout timeInfoLayout;

    @NonNull
    public final TextView collectText;

    @NonNull
    public final TextView pickupDay;

    @NonNull
    public final TextView pickupTime;

    public ItemInfoBinding(@NonNull LinearLayout root_, @NonNull TextView itemName, @NonNull LinearLayout llRating, @NonNull TextView itemRating, @NonNull TextView itemRatingCount, @NonNull TextView tvNoRating, @NonNull TextView tvPrice, @NonNull TextView tvOldPrice, @NonNull LinearLayout timeInfoLayout, @NonNull TextView collectText, @NonNull TextView pickupDay, @NonNull TextView pickupTime) {
        this.root_ = root_;
        this.itemName = itemName;
        this.llRating = llRating;
        this.itemRating = itemRating;
        this.itemRatingCount = itemRatingCount;
        this.tvNoRating = tvNoRating;
        this.tvPrice = tvPrice;
        this.tvOldPrice = tvOldPrice;
        this.timeInfoLayout = timeInfoLayout;
        this.collectText = collectText;
        this.pickupDay = pickupDay;
        this.pickupTime = pickupTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root_;
    }

    @NonNull
    public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_info_module, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInfoBinding bind(@NonNull View bindRoot) {
        int id;
        missingId: {
            id = R.id.itemName;
            TextView itemName = ViewBindings.findChildViewById(bindRoot, id);
            if (itemName == null) {
                break missingId;
            }
            id = R.id.llRating;
            LinearLayout llRating = ViewBindings.findChildViewById(bindRoot, id);
            if (llRating == null) {
                break missingId;
            }
            id = R.id.itemRating;
            TextView itemRating = ViewBindings.findChildViewById(bindRoot, id);
            if (itemRating == null) {
                break missingId;
            }
            id = R.id.itemRatingCount;
            TextView itemRatingCount = ViewBindings.findChildViewById(bindRoot, id);
            if (itemRatingCount == null) {
                break missingId;
            }
            id = R.id.tvNoRating;
            TextView tvNoRating = ViewBindings.findChildViewById(bindRoot, id);
            if (tvNoRating == null) {
                break missingId;
            }
            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(bindRoot, id);
            if (tvPrice == null) {
                break missingId;
            }
            id = R.id.tvOldPrice;
            TextView tvOldPrice = ViewBindings.findChildViewById(bindRoot, id);
            if (tvOldPrice == null) {
                break missingId;
            }
            id = R.id.timeInfoLayout;
            LinearLayout timeInfoLayout = ViewBindings.findChildViewById(bindRoot, id);
            if (timeInfoLayout == null) {
                break missingId;
            }
            id = R.id.collectText;
            TextView collectText = ViewBindings.findChildViewById(bindRoot, id);
            if (collectText == null) {
                break missingId;
            }
            id = R.id.pickupDay;
            TextView pickupDay = ViewBindings.findChildViewById(bindRoot, id);
            if (pickupDay == null) {
                break missingId;
            }
            id = R.id.pickupTime;
            TextView pickupTime = ViewBindings.findChildViewById(bindRoot, id);
            if (pickupTime == null) {
                break missingId;
            }
            return new ItemInfoBinding((LinearLayout) bindRoot, itemName, llRating, itemRating, itemRatingCount, tvNoRating, tvPrice, tvOldPrice, timeInfoLayout, collectText, pickupDay, pickupTime);
        }
        String missingId = bindRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
