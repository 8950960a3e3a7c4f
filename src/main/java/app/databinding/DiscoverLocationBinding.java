/*
 * Binds a layout with no variables whose root ConstraintLayout holds one location view.
 * mapBindings fills a two-slot array, with the root at 0 and the location view at 1 from the id
 * map. The constructor passes both to the base class, then tags the root with this binding. The
 * remaining methods only keep the dirty flag that says whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.DiscoverLocationView;

public final class DiscoverLocationBinding extends DiscoverLocationBindingBase {
    public static final SparseIntArray sViewsWithIds;
    /**
     * The value -1 sets every bit, so a pending rebind is reported until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.locationView, 1);
    }

    public DiscoverLocationBinding(DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Two slots: index 0 for the root and index 1 for locationView.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, sViewsWithIds));
    }

    private DiscoverLocationBinding(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        super(dataBindingComponent, view, (ConstraintLayout) views[0], (DiscoverLocationView) views[1]);
        // rootLayout comes from slot 0; its layout tag is cleared before the binding tag is set on
        // the root view.
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // One dirty bit is enough because the layout has no variables.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout; as generated, every id reports as set.
        boolean variableSet = true;
        return variableSet;
    }
}
