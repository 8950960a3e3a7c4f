/*
 * Concrete data binding for a layout that is only a root constraint layout, with no mapped
 * children or variables. It tags the root with itself, marks the bindings pending and requests a
 * rebind; executeBindings just clears the flags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class SingleLayoutBinding extends EmptyBinding {
    /**
     * -1 until invalidateAll() sets 1.
     */
    public long dirtyFlags;

    public SingleLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // EmptyBinding takes the root first and then the component, unlike the other bases.
        super(view, bindingComponent);
        dirtyFlags = -1L;
        // One slot and no id map, so only the root is mapped, into bindings[0].
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null);
        final ConstraintLayout dataBinding = (ConstraintLayout) bindings[0];
        dataBinding.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int j) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout; as generated, every id reports as set.
        boolean variableSet = true;
        return variableSet;
    }
}
