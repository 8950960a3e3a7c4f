/*
 * Holds the search-and-filter bar's five views, found once by ID under a ConstraintLayout root.
 * Both inflate overloads end in bind, which checks every ID in a fixed order and either builds the
 * holder or throws for the first one that is absent. Nothing is cached across calls, so each bind
 * repeats all lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/**
 * Holder for layout search_and_filter_view: the search field with its clear button and the filter button with its active-filters dot
 */
public final class SearchAndFilterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText searchText;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final ImageView filterButton;

    @NonNull
    public final ImageView filtersDot;

    @NonNull
    public final TextView collectionTimeLabel;

    private SearchAndFilterBinding(@NonNull ConstraintLayout rootView, @NonNull EditText searchText, @NonNull ImageView clearButton, @NonNull ImageView filterButton, @NonNull ImageView filtersDot, @NonNull TextView collectionTimeLabel) {
        this.rootView = rootView;
        this.searchText = searchText;
        this.clearButton = clearButton;
        this.filterButton = filterButton;
        this.filtersDot = filtersDot;
        this.collectionTimeLabel = collectionTimeLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchAndFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchAndFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for parent without
        // attaching; the view is added just below when asked.
        View root = inflater.inflate(R.layout.search_and_filter_view, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchAndFilterBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID being looked up, so breaking out leaves it naming the first
        // missing view.
        missingId: {
            id = R.id.searchText;
            EditText searchText = ViewBindings.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }
            id = R.id.clearButton;
            ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }
            id = R.id.filterButton;
            ImageView filterButton = ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }
            id = R.id.filtersDot;
            ImageView filtersDot = ViewBindings.findChildViewById(rootView, id);
            if (filtersDot == null) {
                break missingId;
            }
            id = R.id.collectionTimeLabel;
            TextView collectionTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (collectionTimeLabel == null) {
                break missingId;
            }
            // Only reached when all five views were found; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new SearchAndFilterBinding((ConstraintLayout) rootView, searchText, clearButton, filterButton, filtersDot, collectionTimeLabel);
        }
        // For example, if only clearButton is missing, id is R.id.clearButton here and the message
        // names it in the form package:id/clearButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
