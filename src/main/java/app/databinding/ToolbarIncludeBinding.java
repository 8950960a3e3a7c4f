/*
 * Wraps an included toolbar's back button, title and action button around its root view. bind
 * finds the three views by ID and passes them to the public constructor, which callers can also
 * use with views they already hold.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * View binding for an included toolbar with a back button, a title and an action button.
 */
public final class ToolbarIncludeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageButton actionButton;

    @NonNull
    public final TextView titleText;

    /**
     * Stores the given views as they are, with no lookup and no checks.
     */
    public ToolbarIncludeBinding(@NonNull View rootView, @NonNull ImageButton backButton,
            @NonNull ImageButton actionButton, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.actionButton = actionButton;
        this.titleText = titleText;
    }

    /** Binds an included toolbar_action_view: back button, title and action button. */
    @NonNull
    public static ToolbarIncludeBinding bind(@NonNull View rootView) {
        // The three IDs are looked up with findViewById; no null check follows, and the casts fail
        // only on a view of another type.
        return new ToolbarIncludeBinding(rootView,
                (ImageButton) rootView.findViewById(R.id.ivToolbarBack),
                (ImageButton) rootView.findViewById(R.id.ivToolbarAction),
                (TextView) rootView.findViewById(R.id.tvToolbarTitle));
    }

    @Override
    @NonNull
    public View getRoot() {
        // Kept as a plain View, so bind accepts a root of any type.
        return rootView;
    }
}
