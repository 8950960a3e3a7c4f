/*
 * Inflates the help center layout and pairs its root constraint layout with a binding for the
 * toolbar included inside it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.app.tgtg.R;

public final class ConstraintPairBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ToolbarBinding includedFooter;

    public ConstraintPairBinding(@NonNull ConstraintLayout rootLayout, @NonNull ToolbarBinding includedFooter) {
        this.rootLayout = rootLayout;
        this.includedFooter = includedFooter;
    }

    /**
     * Inflates layout activity_help_center: the toolbar above the help center's navigation host.
     */
    @NonNull
    public static ConstraintPairBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the view is not attached, and the root's layout params
        // from the XML are not resolved against any parent.
        View root = inflater.inflate(R.layout.activity_help_center, null, false);
        return new ConstraintPairBinding((ConstraintLayout) root,
                ToolbarBinding.bind(root.findViewById(R.id.includedFooter)));
    }

}
