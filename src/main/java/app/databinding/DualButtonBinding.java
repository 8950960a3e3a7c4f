package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.LargeIconButton;

/**
 * Holds the root and two large icon buttons, all of them final.
 */
public final class DualButtonBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LargeIconButton primaryButton;

  @NonNull
  public final LargeIconButton secondaryButton;

  /**
   * Takes the root first, then the primary button, then the secondary button.
   */
  public DualButtonBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LargeIconButton primaryButton, @NonNull LargeIconButton secondaryButton) {
    this.rootLayout = rootLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

}
