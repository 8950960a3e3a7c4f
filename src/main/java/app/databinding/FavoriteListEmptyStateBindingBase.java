/*
 * Holds the empty-state layout's views, an action button, an animation view and the root
 * ConstraintLayout, for the subclass that finds them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FavoriteListEmptyStateBindingBase extends NoVariableBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ConstraintLayout rootLayout;

    public FavoriteListEmptyStateBindingBase(Object obj, View view, LottieAnimationView lottieAnimationView, ConstraintLayout constraintLayout, Button button) {
        // Zero observed fields, since this layout binds no observables.
        super(obj, view, 0);
        this.animationView = lottieAnimationView;
        this.rootLayout = constraintLayout;
        this.actionButton = button;
    }
}
