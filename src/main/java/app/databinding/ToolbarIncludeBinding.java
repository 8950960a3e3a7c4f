package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for an included toolbar with a back button and an action button.
 */
public final class ToolbarIncludeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageButton actionButton;

    public ToolbarIncludeBinding(@NonNull View rootView, @NonNull ImageButton backButton,
            @NonNull ImageButton actionButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
