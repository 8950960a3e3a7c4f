/*
 * Holds the views of an animated button layout (a Lottie animation view, an AppCompat button and
 * two image views) as final references handed in by the caller. It finds, inflates and binds
 * nothing itself.
 */
package app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimatedButtonBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView imageView;

  public AnimatedButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull AppCompatButton button,
      @NonNull ImageView iconView, @NonNull ImageView imageView) {
    this.animationView = animationView;
    this.button = button;
    this.iconView = iconView;
    this.imageView = imageView;
  }
}
