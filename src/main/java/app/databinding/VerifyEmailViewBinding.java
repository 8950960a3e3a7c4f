/*
 * Holds the verify-email banner under a FrameLayout root. Both inflate overloads end in bind,
 * which finds the banner by ID and throws if it is absent. The public constructor also lets a
 * caller build the holder from views it already has, with no lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Views of layout discover_verify_email_view.
 */
public final class VerifyEmailViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout verifyEmailBanner;

    /**
     * Stores the two views as given; unlike bind, it does not check that the banner exists or sits
     * under the root.
     */
    public VerifyEmailViewBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout verifyEmailBanner) {
        this.rootView = rootView;
        this.verifyEmailBanner = verifyEmailBanner;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VerifyEmailViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerifyEmailViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent only supplies layout params; with attachToParent
        // true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.discover_verify_email_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerifyEmailViewBinding bind(@NonNull View rootView) {
        // The first missing view is named in the exception, as generated view binding does.
        int id;
        missingId: {
            id = R.id.verifyEmailBanner;
            ConstraintLayout verifyEmailBanner = ViewBindings.findChildViewById(rootView, id);
            if (verifyEmailBanner == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
            return new VerifyEmailViewBinding((FrameLayout) rootView, verifyEmailBanner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
