/*
 * Holds a single LinearLayout container reference passed in by the caller, with no lookup of its
 * own.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LinearContainerBinding {

    @NonNull
    public final LinearLayout container;

    public LinearContainerBinding(@NonNull LinearLayout linearLayout) {
        this.container = linearLayout;
    }
}
