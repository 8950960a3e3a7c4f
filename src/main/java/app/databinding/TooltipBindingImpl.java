/*
 * Concrete binding for the tooltip layout. mapBindings fills a six-slot array from the id table,
 * then the private constructor takes the close icon, background layout and root from it. It
 * registers itself on the root and marks itself dirty. The layout has no variables or observables,
 * so a rebind only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class TooltipBindingImpl extends TooltipBinding {
    // View ids mapped to their index in the bindings array.
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set. invalidateAll sets 1 and executeBindings sets 0, which is what
     * hasPendingBindings checks.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.mnuTooltipBackgroundLayout, 1);
        sViewsWithIds.put(R.id.tvMnuTooltipIcon, 2);
        sViewsWithIds.put(R.id.tvMnuTooltipTitle, 3);
        sViewsWithIds.put(R.id.tvMnuTooltipBody, 4);
        sViewsWithIds.put(R.id.ivCloseIcon, 5);
    }

    public TooltipBindingImpl(DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private TooltipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // Slot 5 is ivCloseIcon, slot 1 is the background and slot 0 is the root. The icon, title
        // and body slots 2 to 4 are mapped but not kept in fields.
        super(bindingComponent, root, (ImageView) objArr[5], (ConstraintLayout) objArr[1], (ConstraintLayout) objArr[0]);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules a rebind pass that ends in executeBindings.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout; as generated, every id reports as set.
        boolean variableSet = true;
        return variableSet;
    }
}
