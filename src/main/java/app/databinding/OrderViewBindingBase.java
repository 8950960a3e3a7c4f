/*
 * Abstract base for the order screen container's data binding. It holds the order RecyclerView,
 * the dim overlay image, the tooltip row, the CoordinatorLayout root and the included toolbar
 * binding. A subclass passes in views it has already resolved, and the constructor only stores
 * them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the order screen container (layout order_view_container): the order list, its toolbar
 * (an included view binding), the dim overlay and the tooltip.
 */
public abstract class OrderViewBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView dimView;

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final RecyclerView rvOrder;

    /**
     * The only nullable field: the included toolbar binding may be absent, so callers must check
     * it before use.
     */
    @Nullable
    public final ToolbarBinding toolbar;

    @NonNull
    public final LinearLayout tooltip;

    public OrderViewBindingBase(Object _bindingComponent, View _root, ImageView dimView, CoordinatorLayout rootLayout,
            RecyclerView rvOrder, ToolbarBinding toolbar, LinearLayout tooltip) {
        // 0 local fields tells ViewDataBinding there is nothing observable to track for changes.
        super(_bindingComponent, _root, 0);
        this.dimView = dimView;
        this.rootLayout = rootLayout;
        this.rvOrder = rvOrder;
        this.toolbar = toolbar;
        this.tooltip = tooltip;
    }
}
