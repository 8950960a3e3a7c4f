/*
 * Binds the onboarding view: a root constraint layout, a Lottie animation and two texts, each
 * found by id under the root.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

public final class LottieBinding {
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final AppCompatTextView primaryText;

    @NonNull
    public final AppCompatTextView secondaryText;

    @NonNull
    public final ConstraintLayout rootLayout;

    public LottieBinding(@NonNull ConstraintLayout rootLayout,
                         @NonNull LottieAnimationView animationView,
                         @NonNull AppCompatTextView primaryText, @NonNull AppCompatTextView secondaryText) {
        this.rootLayout = rootLayout;
        this.animationView = animationView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /** Binds layout onboarding_view: the animation, the body text and the title. */
    @NonNull
    public static LottieBinding bind(@NonNull View root) {
        // The body view becomes primaryText and the title view becomes secondaryText, so code that
        // sets the title must use secondaryText. Each generic findViewById result is typed from
        // its parameter; a view of another type throws ClassCastException, and a missing id yields
        // null.
        return new LottieBinding((ConstraintLayout) root,
                root.findViewById(R.id.onboardingAnimation),
                root.findViewById(R.id.onboardingBody),
                root.findViewById(R.id.onboardingTitle));
    }
}
