/*
 * Holds the FrameLayout root of a progress container, stored as given with no lookup.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class ProgressContainerBinding {

    @NonNull
    public final FrameLayout root;

    public ProgressContainerBinding(@NonNull FrameLayout frameLayout) {
        this.root = frameLayout;
    }
}
