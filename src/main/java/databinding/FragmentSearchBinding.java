/*
 * Inflates or wraps the search results layout and resolves its sort box, sort label, result list,
 * error view and the panels around them into final fields. Both inflate overloads lead to bind,
 * which checks each child id in a fixed order and returns a binding only when all six are found.
 * The first missing id is named in the thrown NullPointerException. The root ConstraintLayout is
 * kept apart from mainPanel, which is one of its children.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;
import com.app.tgtg.customview.GenericErrorView;

/**
 * Holder for layout fragment_search: the search results screen: sort box, result list and error view
 */
public final class FragmentSearchBinding implements ViewBinding {
    /**
     * The inflated root itself, returned by getRoot; unlike the other fields, it is not looked up
     * by id.
     */
    @NonNull
    private final ConstraintLayout root_;

    @NonNull
    public final ConstraintLayout mainPanel;

    @NonNull
    public final LinearLayout topBar;

    @NonNull
    public final LinearLayout sortBox;

    @NonNull
    public final TextView tvSortType;

    @NonNull
    public final RecyclerView rvListItems;

    @NonNull
    public final GenericErrorView errorView;

    private FragmentSearchBinding(@NonNull ConstraintLayout root_, @NonNull ConstraintLayout mainPanel, @NonNull LinearLayout topBar, @NonNull LinearLayout sortBox, @NonNull TextView tvSortType, @NonNull RecyclerView rvListItems, @NonNull GenericErrorView errorView) {
        this.root_ = root_;
        this.mainPanel = mainPanel;
        this.topBar = topBar;
        this.sortBox = sortBox;
        this.tvSortType = tvSortType;
        this.rvListItems = rvListItems;
        this.errorView = errorView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root_;
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params from the XML are not applied, and
        // the caller must attach the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so bind always receives the layout's own
        // root rather than parent. A true attachToParent with a null parent throws in addView.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchBinding bind(@NonNull View bindRoot) {
        int id;
        // Each failed lookup breaks out with id still set to the id just tried, so the order of
        // lookups decides which id is reported. For example, a layout lacking both sortBox and
        // rvListItems reports sortBox.
        missingId: {
            id = R.id.mainPanel;
            ConstraintLayout mainPanel = ViewBindings.findChildViewById(bindRoot, id);
            if (mainPanel == null) {
                break missingId;
            }
            id = R.id.topBar;
            LinearLayout topBar = ViewBindings.findChildViewById(bindRoot, id);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.sortBox;
            LinearLayout sortBox = ViewBindings.findChildViewById(bindRoot, id);
            if (sortBox == null) {
                break missingId;
            }
            id = R.id.tvSortType;
            TextView tvSortType = ViewBindings.findChildViewById(bindRoot, id);
            if (tvSortType == null) {
                break missingId;
            }
            id = R.id.rvListItems;
            RecyclerView rvListItems = ViewBindings.findChildViewById(bindRoot, id);
            if (rvListItems == null) {
                break missingId;
            }
            id = R.id.errorView;
            GenericErrorView errorView = ViewBindings.findChildViewById(bindRoot, id);
            if (errorView == null) {
                break missingId;
            }
            // The root cast runs only after every child is found, so a missing view is reported
            // before a wrong root type would raise ClassCastException.
            return new FragmentSearchBinding((ConstraintLayout) bindRoot, mainPanel, topBar, sortBox, tvSortType, rvListItems, errorView);
        }
        String missingId = bindRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
