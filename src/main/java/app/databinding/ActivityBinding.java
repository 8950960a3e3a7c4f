/*
 * View binding for activity_alviza that holds the root and the ivLoader animation. inflate creates
 * the layout unattached and optionally adds it to parent, and bind checks the one required child
 * before building the holder.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/**
 * Holder for layout activity_alviza: the privacy request screen: a loader animation shown while a request runs
 */
public final class ActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root_;

    @NonNull
    public final LottieAnimationView ivLoader;

    private ActivityBinding(@NonNull ConstraintLayout root_, @NonNull LottieAnimationView ivLoader) {
        this.root_ = root_;
        this.ivLoader = ivLoader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root_;
    }

    @NonNull
    public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind gets the layout's root rather than parent; parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.activity_alviza, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBinding bind(@NonNull View bindRoot) {
        int id;
        // Only one view is checked; if ivLoader is missing, the break leaves with its id set.
        missingId: {
            id = R.id.ivLoader;
            LottieAnimationView ivLoader = ViewBindings.findChildViewById(bindRoot, id);
            if (ivLoader == null) {
                break missingId;
            }
            return new ActivityBinding((ConstraintLayout) bindRoot, ivLoader);
        }
        // getResourceName turns the id into its package:type/name form for the error message.
        String missingId = bindRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
