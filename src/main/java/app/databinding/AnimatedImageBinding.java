package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the views of an animated image with its title: the animation and the label that fades in
 * with the header text once the animation ends.
 */
public final class AnimatedImageBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView titleLabel;

  public AnimatedImageBinding(@NonNull LottieAnimationView animationView,
      @NonNull TextView titleLabel) {
    this.animationView = animationView;
    this.titleLabel = titleLabel;
  }
}
