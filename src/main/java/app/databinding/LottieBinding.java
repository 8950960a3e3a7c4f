package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Lottie animation with two text lines under a root layout.
 */
public final class LottieBinding {
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final AppCompatTextView primaryText;

    @NonNull
    public final AppCompatTextView secondaryText;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The two text parameters share a type; swapping their order swaps primaryText and
     * secondaryText silently.
     */
    public LottieBinding(@NonNull ConstraintLayout rootLayout,
                         @NonNull LottieAnimationView animationView,
                         @NonNull AppCompatTextView primaryText, @NonNull AppCompatTextView secondaryText) {
        // The root is kept, unlike in several sibling bindings.
        this.rootLayout = rootLayout;
        this.animationView = animationView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

}
