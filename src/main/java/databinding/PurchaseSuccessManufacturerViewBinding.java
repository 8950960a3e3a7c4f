/*
 * Binds the parcel purchase success layout: a top image, a Lottie animation view and one button.
 * inflate creates the layout and passes the root to bind, which finds the three children in order
 * and throws on the first one missing. Neither animation playback nor click handling is set up
 * here; the holder only exposes the views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/**
 * Holder for layout purchase_success_manufacturer_view: the purchase success screen for a parcel order
 */
public final class PurchaseSuccessManufacturerViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root_;

    @NonNull
    public final ImageView tophalfImage;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final Button btnBrowseParcels;

    private PurchaseSuccessManufacturerViewBinding(@NonNull ConstraintLayout root_, @NonNull ImageView tophalfImage, @NonNull LottieAnimationView animationView, @NonNull Button btnBrowseParcels) {
        this.root_ = root_;
        this.tophalfImage = tophalfImage;
        this.animationView = animationView;
        this.btnBrowseParcels = btnBrowseParcels;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root_;
    }

    @NonNull
    public static PurchaseSuccessManufacturerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PurchaseSuccessManufacturerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching happens by addView below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.purchase_success_manufacturer_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PurchaseSuccessManufacturerViewBinding bind(@NonNull View bindRoot) {
        int id;
        missingId: {
            // tophalfImage is looked up first; if both it and btnBrowseParcels were missing, only
            // tophalfImage would be named.
            id = R.id.tophalfImage;
            ImageView tophalfImage = ViewBindings.findChildViewById(bindRoot, id);
            if (tophalfImage == null) {
                break missingId;
            }
            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(bindRoot, id);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.btnBrowseParcels;
            Button btnBrowseParcels = ViewBindings.findChildViewById(bindRoot, id);
            if (btnBrowseParcels == null) {
                break missingId;
            }
            // Reached only when all three children are found; the layout's root must be a
            // ConstraintLayout for the cast.
            return new PurchaseSuccessManufacturerViewBinding((ConstraintLayout) bindRoot, tophalfImage, animationView, btnBrowseParcels);
        }
        // The failed id becomes its full resource name, so a layout change that drops a view shows
        // up the first time bind runs on it.
        String missingId = bindRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
