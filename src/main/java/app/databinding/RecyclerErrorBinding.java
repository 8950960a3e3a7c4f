/*
 * Holds a list screen's views: the root, recycler view, title, primary button and error view, plus
 * two nested bindings for the bottom navigation and the toolbar. inflate builds the tree from
 * recycler_error_view with no parent and passes it to bind. bind looks each view up by id and
 * binds the two included sections through their own bind methods. Callers then use typed fields
 * instead of repeated lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;
import com.app.tgtg.customview.GenericErrorView;

public final class RecyclerErrorBinding {
    @NonNull
    public final BottomNavBinding includedBinding;
    @NonNull
    public final ToolbarBinding includedToolbar;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final GenericErrorView errorView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;

    public RecyclerErrorBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavBinding includedBinding,
            @NonNull Button primaryButton, @NonNull GenericErrorView errorView,
            @NonNull TextView titleText, @NonNull RecyclerView recyclerView,
            @NonNull ToolbarBinding includedToolbar) {
        this.rootLayout = rootView;
        this.includedBinding = includedBinding;
        this.primaryButton = primaryButton;
        this.errorView = errorView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.includedToolbar = includedToolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /** Inflates the list screen (layout recycler_error_view) without a parent. */
    @NonNull
    public static RecyclerErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Nothing is attached to a parent, so the caller adds getRoot() to its hierarchy.
        return bind(inflater.inflate(R.layout.recycler_error_view, null, false));
    }

    @NonNull
    public static RecyclerErrorBinding bind(@NonNull View rootView) {
        // The root must itself be a ConstraintLayout, or the cast throws ClassCastException.
        // ToolbarBinding.bind throws NullPointerException naming the missing id when the toolbar's
        // back button or title is absent. A malformed toolbar therefore fails here rather than
        // later.
        return new RecyclerErrorBinding((ConstraintLayout) rootView,
                BottomNavBinding.bind(rootView.findViewById(R.id.includedBinding)),
                (Button) rootView.findViewById(R.id.primaryButton),
                (GenericErrorView) rootView.findViewById(R.id.errorView),
                (TextView) rootView.findViewById(R.id.titleText),
                (RecyclerView) rootView.findViewById(R.id.recyclerView),
                ToolbarBinding.bind(rootView.findViewById(R.id.includedToolbar)));
    }
}
