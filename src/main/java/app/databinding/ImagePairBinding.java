package app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Holds the two image views of a left/right icon pair.
 */
public final class ImagePairBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  public ImagePairBinding(@NonNull ImageView leftIcon, @NonNull ImageView rightIcon) {
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }
}
