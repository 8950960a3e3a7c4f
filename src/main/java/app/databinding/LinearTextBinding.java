/*
 * Holds a linear container and its label text; unlike LinearLabelBinding it has no bind method, so
 * callers pass both views in.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class LinearTextBinding {
    @NonNull
    public final TextView labelText;

    @NonNull
    public final LinearLayout containerLayout;

    public LinearTextBinding(@NonNull LinearLayout containerLayout, @NonNull TextView labelText) {
        this.containerLayout = containerLayout;
        this.labelText = labelText;
    }

}
