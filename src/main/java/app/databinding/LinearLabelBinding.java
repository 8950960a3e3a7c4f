/*
 * Wraps a linear layout and its label text, which bind finds by id inside the container.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.tgtg.R;

public final class LinearLabelBinding {
    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final TextView labelText;

    public LinearLabelBinding(@NonNull LinearLayout containerLayout, @NonNull TextView labelText) {
        this.containerLayout = containerLayout;
        this.labelText = labelText;
    }

    /** Binds a container whose label has the id labelText. */
    @NonNull
    public static LinearLabelBinding bind(@NonNull View view) {
        // Throws ClassCastException if the view is not a LinearLayout; if no descendant has the id
        // labelText, labelText ends up null.
        return new LinearLabelBinding((LinearLayout) view, (TextView) view.findViewById(R.id.labelText));
    }

}
