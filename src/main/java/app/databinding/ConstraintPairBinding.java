package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Root layout plus an included toolbar binding, stored as includedFooter.
 */
public final class ConstraintPairBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ToolbarBinding includedFooter;

    /**
     * Both arguments are required; the second is the included ToolbarBinding.
     */
    public ConstraintPairBinding(@NonNull ConstraintLayout rootLayout, @NonNull ToolbarBinding includedFooter) {
        this.rootLayout = rootLayout;
        this.includedFooter = includedFooter;
    }

}
