/*
 * Holds only a layout's root constraint layout; no child view is reachable through it.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public RootBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

}
