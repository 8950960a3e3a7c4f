package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Holder for layout order_rating_bottom_sheet: the order rating sheet: five stars and a confirm button
 */
public final class OrderRatingBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root_;

    @NonNull
    public final ImageView starOne;

    @NonNull
    public final ImageView starTwo;

    @NonNull
    public final ImageView starThree;

    @NonNull
    public final ImageView starFour;

    @NonNull
    public final ImageView starFive;

    @NonNull
    public final Button btnPositive;

    private OrderRatingBottomSheetBinding(@NonNull LinearLayout root_, @NonNull ImageView starOne, @NonNull ImageView starTwo, @NonNull ImageView starThree, @NonNull ImageView starFour, @NonNull ImageView starFive, @NonNull Button btnPositive) {
        this.root_ = root_;
        this.starOne = starOne;
        this.starTwo = starTwo;
        this.starThree = starThree;
        this.starFour = starFour;
        this.starFive = starFive;
        this.btnPositive = btnPositive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root_;
    }

    @NonNull
    public static OrderRatingBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderRatingBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.order_rating_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderRatingBottomSheetBinding bind(@NonNull View bindRoot) {
        int id;
        missingId: {
            id = R.id.starOne;
            ImageView starOne = ViewBindings.findChildViewById(bindRoot, id);
            if (starOne == null) {
                break missingId;
            }
            id = R.id.starTwo;
            ImageView starTwo = ViewBindings.findChildViewById(bindRoot, id);
            if (starTwo == null) {
                break missingId;
            }
            id = R.id.starThree;
            ImageView starThree = ViewBindings.findChildViewById(bindRoot, id);
            if (starThree == null) {
                break missingId;
            }
            id = R.id.starFour;
            ImageView starFour = ViewBindings.findChildViewById(bindRoot, id);
            if (starFour == null) {
                break missingId;
            }
            id = R.id.starFive;
            ImageView starFive = ViewBindings.findChildViewById(bindRoot, id);
            if (starFive == null) {
                break missingId;
            }
            id = R.id.btnPositive;
            Button btnPositive = ViewBindings.findChildViewById(bindRoot, id);
            if (btnPositive == null) {
                break missingId;
            }
            return new OrderRatingBottomSheetBinding((LinearLayout) bindRoot, starOne, starTwo, starThree, starFour, starFive, btnPositive);
        }
        String missingId = bindRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
