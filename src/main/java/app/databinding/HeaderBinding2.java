/*
 * Wraps an already built view as a ViewBinding. Nothing is inflated or looked up, and getRoot
 * returns the view passed to the public constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for an included header; its holder only keeps the root.
 */
public final class HeaderBinding2 implements ViewBinding {
    @NonNull
    private final View rootView;

    public HeaderBinding2(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
