/*
 * Gives an existing view the ViewBinding interface with no child lookups. The constructor stores
 * the given root unchanged, and getRoot returns that same view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for an included menu; its holder only keeps the root.
 */
public final class IncludedMenuBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    public IncludedMenuBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
