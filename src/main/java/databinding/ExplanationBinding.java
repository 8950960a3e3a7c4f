/*
 * Inflates or wraps the explanation layout and resolves its views once, exposing them as final
 * fields. Both inflate overloads lead to bind, which looks up each child by id in a fixed order.
 * It builds the binding only when all of them are present; otherwise it throws, naming the first
 * id that was not found. root_ and rootView end up as the same ConstraintLayout: one is returned
 * by getRoot and the other is public.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/**
 * Holder for layout explanation_view: an explanation screen: animation, header, description and two buttons
 */
public final class ExplanationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root_;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView headerView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final Button negativeButton;

    private ExplanationBinding(@NonNull ConstraintLayout root_, @NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull TextView headerView, @NonNull TextView descriptionView, @NonNull Button positiveButton, @NonNull Button negativeButton) {
        this.root_ = root_;
        this.rootView = rootView;
        this.animationView = animationView;
        this.headerView = headerView;
        this.descriptionView = descriptionView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root_;
    }

    @NonNull
    public static ExplanationBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for no parent and no attaching, so the caller must add the returned root to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExplanationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets the layout params be resolved for
        // that parent, while the actual add is left to the next step. When attachToParent is true,
        // parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.explanation_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExplanationBinding bind(@NonNull View bindRoot) {
        int id;
        // id always holds the id being searched, so after a break it is the first missing one. For
        // example, if headerView is absent, id is R.id.headerView, and animationView has already
        // been found.
        missingId: {
            // The root itself carries the id rootView
            ConstraintLayout rootView = (ConstraintLayout) bindRoot;
            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(bindRoot, id);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.headerView;
            TextView headerView = ViewBindings.findChildViewById(bindRoot, id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.descriptionView;
            TextView descriptionView = ViewBindings.findChildViewById(bindRoot, id);
            if (descriptionView == null) {
                break missingId;
            }
            id = R.id.positiveButton;
            Button positiveButton = ViewBindings.findChildViewById(bindRoot, id);
            if (positiveButton == null) {
                break missingId;
            }
            id = R.id.negativeButton;
            Button negativeButton = ViewBindings.findChildViewById(bindRoot, id);
            if (negativeButton == null) {
                break missingId;
            }
            return new ExplanationBinding((ConstraintLayout) bindRoot, rootView, animationView, headerView, descriptionView, positiveButton, negativeButton);
        }
        // getResourceName yields the full resource name, such as package:id/headerView, which is
        // appended to the message.
        String missingId = bindRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
