/*
 * Holds two LargeIconButton views, set once in the constructor and fixed afterward; it does no
 * lookup of its own.
 */
package app.databinding;

import androidx.annotation.NonNull;

import com.app.tgtg.customview.LargeIconButton;

public final class IconButtonPairBinding {
  @NonNull
  public final LargeIconButton firstButton;

  @NonNull
  public final LargeIconButton secondButton;

  public IconButtonPairBinding(@NonNull LargeIconButton firstButton,
      @NonNull LargeIconButton secondButton) {
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }
}
