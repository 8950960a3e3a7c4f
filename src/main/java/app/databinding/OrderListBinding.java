/*
 * Binds an order list layout with a toolbar include, a RecyclerView, a dim image and a
 * RelativeLayout root. mapBindings fills a four-slot array, the root goes to the base class, and
 * the toolbar include is bound when present. The root is then tagged with this binding and marked
 * dirty. No variables exist, so executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;

public final class OrderListBinding extends OrderBaseBinding {

    /**
     * The toolbar, list and dim view take slots 1 to 3; slot 0 is the root.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.rvOrder, 2);
        viewIds.put(R.id.dimView, 3);
    }

    public long mDirtyFlags = -1L;

    public OrderListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private OrderListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout) bindings[0]);
        ImageView dimView = (ImageView) bindings[3];
        RecyclerView rvOrder = (RecyclerView) bindings[2];
        // Slot 1 is null when no view with R.id.toolbar was found, so ToolbarBinding.bind is only
        // ever given a real view.
        if (bindings[1] != null) {
            ToolbarBinding.bind((View) bindings[1]);
        }
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout; as generated, every id reports as set.
        boolean variableSet = true;
        return variableSet;
    }
}
