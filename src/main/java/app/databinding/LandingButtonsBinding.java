package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.LandingContinueButton;

/**
 * Landing screen with a logo, title and three continue buttons.
 */
public final class LandingButtonsBinding {
    @NonNull
    public final LandingContinueButton firstButton;
    @NonNull
    public final AppCompatImageView logoImage;
    @NonNull
    public final LandingContinueButton secondButton;
    @NonNull
    public final LandingContinueButton thirdButton;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The root is accepted but not stored.
     */
    public LandingButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull LandingContinueButton firstButton,
            @NonNull LandingContinueButton secondButton, @NonNull LandingContinueButton thirdButton,
            @NonNull AppCompatImageView logoImage, @NonNull AppCompatTextView titleText) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.logoImage = logoImage;
        this.titleText = titleText;
    }
}
