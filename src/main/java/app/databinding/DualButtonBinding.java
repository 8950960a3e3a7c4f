/*
 * Inflates the refund-choice screen and holds its ConstraintLayout root and its two
 * LargeIconButton views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;
import com.app.tgtg.customview.LargeIconButton;

public final class DualButtonBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LargeIconButton primaryButton;

  @NonNull
  public final LargeIconButton secondaryButton;

  public DualButtonBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LargeIconButton primaryButton, @NonNull LargeIconButton secondaryButton) {
    this.rootLayout = rootLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to the constructor, which inflate sets to the inflated layout's top
    // view.
    return rootLayout;
  }

  /**
   * Inflates layout activity_auto_refund, the screen with the two refund choices.
   */
  @NonNull
  public static DualButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the view comes back detached, so the caller must
    // attach getRoot itself, for example with setContentView.
    View root = inflater.inflate(R.layout.activity_auto_refund, null, false);
    // These casts throw ClassCastException if the layout's root, or either button id, has another
    // view type.
    return new DualButtonBinding((ConstraintLayout) root,
        (LargeIconButton) root.findViewById(R.id.primaryButton),
        (LargeIconButton) root.findViewById(R.id.secondaryButton));
  }

}
