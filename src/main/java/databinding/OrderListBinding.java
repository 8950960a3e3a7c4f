/*
 * Binds the order list layout: a toolbar and a bottom navigation, which are included layouts with
 * bindings of their own, plus the refresh wrapper, the list and the error view. inflate creates
 * the layout and hands its root to bind, which finds every child and throws on the first missing
 * id. A second, public constructor lets code that already holds the views build the holder without
 * any lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.BottomNavBinding;
import app.databinding.ToolbarBinding;
import com.app.tgtg.R;
import com.app.tgtg.customview.GenericErrorView;

/**
 * Holder for layout activity_order_list: the orders list: toolbar, list with pull-to-refresh, totals bar and error view
 */
public final class OrderListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root_;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final RecyclerView rvOrders;

    @NonNull
    public final GenericErrorView errorView;

    @NonNull
    public final BottomNavBinding bottomNav;

    /** The views in the order of their ids, as a binding made by hand passes them. */
    public OrderListBinding(@NonNull ConstraintLayout root_, @NonNull BottomNavBinding bottomNav, @NonNull GenericErrorView errorView, @NonNull RecyclerView rvOrders, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ToolbarBinding toolbar) {
        // The parameters come sorted by name, and this constructor only reorders them and
        // forwards. All six types differ, so Java picks the overload by type and a call with the
        // arguments out of order does not compile.
        this(root_, toolbar, swipeRefreshLayout, rvOrders, errorView, bottomNav);
    }

    private OrderListBinding(@NonNull ConstraintLayout root_, @NonNull ToolbarBinding toolbar, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView rvOrders, @NonNull GenericErrorView errorView, @NonNull BottomNavBinding bottomNav) {
        this.root_ = root_;
        this.toolbar = toolbar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.rvOrders = rvOrders;
        this.errorView = errorView;
        this.bottomNav = bottomNav;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root_;
    }

    @NonNull
    public static OrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_order_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderListBinding bind(@NonNull View bindRoot) {
        int id;
        missingId: {
            // The toolbar is an included layout: only its root is looked up here, then
            // ToolbarBinding.bind wraps it, so the views inside the toolbar are that binding's
            // concern and not this block's.
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(bindRoot, id);
            if (toolbarView == null) {
                break missingId;
            }
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(bindRoot, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }
            id = R.id.rvOrders;
            RecyclerView rvOrders = ViewBindings.findChildViewById(bindRoot, id);
            if (rvOrders == null) {
                break missingId;
            }
            id = R.id.errorView;
            GenericErrorView errorView = ViewBindings.findChildViewById(bindRoot, id);
            if (errorView == null) {
                break missingId;
            }
            id = R.id.bottomNav;
            View bottomNavView = ViewBindings.findChildViewById(bindRoot, id);
            if (bottomNavView == null) {
                break missingId;
            }
            // As with the toolbar, bottomNav is bound from its include's root, and only after the
            // four lookups before it have passed.
            BottomNavBinding bottomNav = BottomNavBinding.bind(bottomNavView);
            // The arguments follow the private constructor's order, which is also the lookup
            // order; the root must be a ConstraintLayout for the cast.
            return new OrderListBinding((ConstraintLayout) bindRoot, toolbar, swipeRefreshLayout, rvOrders, errorView, bottomNav);
        }
        // The id left over from the failed lookup is turned into its full resource name, such as
        // one ending in id/rvOrders, for the exception message.
        String missingId = bindRoot.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
