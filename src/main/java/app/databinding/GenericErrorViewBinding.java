/*
 * Binds layout generic_error_view, a LinearLayout holding an animation, a title, a description and
 * an action button. bind looks each view up in a fixed order inside a labelled block. A miss
 * breaks out with id still holding the id that failed, and the code after the block turns it into
 * an exception naming that view. inflate inflates the layout unattached, optionally adds it to the
 * parent, and delegates to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/**
 * Holder for layout generic_error_view: the error view's animation, texts and action button
 */
public final class GenericErrorViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final Button actionButton;

    private GenericErrorViewBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView animationView, @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GenericErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no layout parameters from a container and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GenericErrorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.generic_error_view, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GenericErrorViewBinding bind(@NonNull View rootView) {
        // Declared outside the block so it still holds the failing id after a break. Each step
        // sets it just before its own lookup for the same reason.
        int id;
        missingId: {
            id = R.id.animationView;
            // The generic lookup casts to the assigned type, so a view found with the wrong class
            // throws ClassCastException rather than the missing-view error.
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // Reached only when all four lookups succeeded. The root must be a LinearLayout or the
            // cast throws.
            return new GenericErrorViewBinding((LinearLayout) rootView, animationView, titleText, descriptionText, actionButton);
        }
        // Runs only after a break. For example, a missing titleText leaves id equal to
        // R.id.titleText, so the message ends in its resource name of the form
        // package:id/titleText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
