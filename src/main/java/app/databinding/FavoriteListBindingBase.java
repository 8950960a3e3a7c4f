/*
 * Abstract base holding the views of the favourites list: the list and its header,
 * pull-to-refresh, the error view, the result frame and the included empty state. Concrete
 * subclasses come from DataBindingUtil.inflate for favorite_list, and the base constructor only
 * stores what they pass in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.R;
import com.app.tgtg.customview.GenericErrorView;

/**
 * Base for the favourites list (layout favorite_list). The empty state is an included binding,
 * observed as local field 0.
 */
public abstract class FavoriteListBindingBase extends ViewDataBinding {
    @NonNull
    public final FavoriteListEmptyStateBindingBase emptyState;

    @NonNull
    public final GenericErrorView errorView;

    @NonNull
    public final TextView listHeader;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout result;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    public FavoriteListBindingBase(Object _bindingComponent, View _root, FavoriteListEmptyStateBindingBase emptyState,
            GenericErrorView errorView, LinearLayout rootLayout, RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefreshLayout, FrameLayout result, TextView listHeader) {
        // 1 reserves one observed local field slot, which the class comment ties to emptyState;
        // the count must match the fields a subclass registers.
        super(_bindingComponent, _root, 1);
        this.emptyState = emptyState;
        this.errorView = errorView;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.result = result;
        this.listHeader = listHeader;
    }

    @NonNull
    public static FavoriteListBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The generic result is returned as FavoriteListBindingBase; the registered binding mapper
        // decides which subclass comes back for this layout.
        return DataBindingUtil.inflate(inflater, R.layout.favorite_list, root, attachToRoot);
    }
}
