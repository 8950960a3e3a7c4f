/*
 * Holds one LinearLayout content view from a ConstraintLayout-rooted layout, as a final field that
 * callers read directly.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TapToCollectViewHolder {
    @NonNull public final LinearLayout contentLayout;

    public TapToCollectViewHolder(@NonNull ConstraintLayout root,
            @NonNull LinearLayout contentLayout) {
        this.contentLayout = contentLayout;
    }

}
