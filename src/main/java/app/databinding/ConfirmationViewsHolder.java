/*
 * Holds an animation, an action button, title and subtitle texts and an icon, all found under one
 * ConstraintLayout root. bind() looks up each view by id with findViewById and passes the results
 * to the constructor, which stores them in final fields; root is used only for its type.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

public final class ConfirmationViewsHolder {
    @NonNull public final LottieAnimationView animationView;
    @NonNull public final Button actionButton;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final ImageView iconImage;

    public ConfirmationViewsHolder(@NonNull ConstraintLayout root,
            @NonNull LottieAnimationView animationView,
            @NonNull Button actionButton, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull ImageView iconImage) {
        this.animationView = animationView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
    }

    /**
     * Looks the views up under the given root of layout wait_for_third_party_view.
     */
    @NonNull
    public static ConfirmationViewsHolder bind(@NonNull View root) {
        // root must be a ConstraintLayout or the cast throws ClassCastException. findViewById
        // searches root and its descendants and returns the first match, so each id should occur
        // once in that tree for the right view to be found.
        return new ConfirmationViewsHolder((ConstraintLayout) root,
                root.findViewById(R.id.animationView),
                root.findViewById(R.id.actionButton),
                root.findViewById(R.id.titleText),
                root.findViewById(R.id.subtitleText),
                root.findViewById(R.id.iconImage));
    }
}
