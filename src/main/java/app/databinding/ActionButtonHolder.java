/*
 * Holds a button and its text label as final references, so callers reach both views without
 * looking them up again.
 */
package app.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ActionButtonHolder {
    @NonNull public final Button actionButton;
    @NonNull public final TextView label;

    public ActionButtonHolder(@NonNull Button actionButton, @NonNull TextView label) {
        this.actionButton = actionButton;
        this.label = label;
    }

}
