/*
 * Holds the landing screen's three continue buttons, logo and title plus the root, and builds
 * itself from the landing_buttons layout through inflate. inflate looks each child up by id once
 * and hands the results to the constructor, so callers reach the views through fields afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.LandingContinueButton;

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

    @NonNull
    public final ConstraintLayout root;

    /**
     * The argument order here (root, three buttons, logo, title) must match the order of lookups
     * in inflate.
     */
    public LandingButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull LandingContinueButton firstButton,
            @NonNull LandingContinueButton secondButton, @NonNull LandingContinueButton thirdButton,
            @NonNull AppCompatImageView logoImage, @NonNull AppCompatTextView titleText) {
        this.root = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.logoImage = logoImage;
        this.titleText = titleText;
    }

    @NonNull
    public static LandingButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the caller must add the returned root to
        // its hierarchy.
        View root = inflater.inflate(com.app.tgtg.R.layout.landing_buttons, null, false);
        // The generic findViewById takes each parameter's type, so a view of another class under
        // one of these ids fails here with ClassCastException.
        return new LandingButtonsBinding((ConstraintLayout) root,
                root.findViewById(com.app.tgtg.R.id.landingFirstButton),
                root.findViewById(com.app.tgtg.R.id.landingSecondButton),
                root.findViewById(com.app.tgtg.R.id.landingThirdButton),
                root.findViewById(com.app.tgtg.R.id.landingLogo),
                root.findViewById(com.app.tgtg.R.id.landingTitle));
    }
}
