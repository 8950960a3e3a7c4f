/*
 * Holds a single RelativeLayout root, set once in the constructor.
 */
package app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class RelativeContainerBinding {
  @NonNull
  public final RelativeLayout root;

  public RelativeContainerBinding(@NonNull RelativeLayout root) {
    this.root = root;
  }
}
