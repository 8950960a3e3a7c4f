/*
 * Concrete binding for the discover-location layout. The public constructor has mapBindings walk
 * the inflated tree into a seven-slot array using the id table below. The private constructor then
 * casts chosen slots into the base fields, tags the root with this binding and marks everything
 * dirty. The layout has no variables or observables, so a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class DiscoverLocationBindingImpl extends DiscoverLocationBinding2 {
    // View ids mapped to their index in the bindings array.
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set, so the binding counts as pending before the constructor's
     * invalidateAll narrows it to 1. executeBindings clears it to 0.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.discoverLocationPicker, 1);
        sViewsWithIds.put(R.id.cvDiscoverLocationPicker, 2);
        sViewsWithIds.put(R.id.ivMapMarker, 3);
        sViewsWithIds.put(R.id.tvLocationTitle, 4);
        sViewsWithIds.put(R.id.tvChooseRadius, 5);
        sViewsWithIds.put(R.id.chevron, 6);
    }

    public DiscoverLocationBindingImpl(DataBindingComponent component, @NonNull View root) {
        // There are seven slots: index 0 for the root plus the six ids in the table. The null
        // argument means there are no included layouts.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private DiscoverLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // Slots follow the table: tvLocationTitle is slot 4 and tvChooseRadius is slot 5, hence
        // objArr[5] comes before objArr[4] to match the base constructor's order. Slots 2 and 6
        // are mapped but not kept.
        super(bindingComponent, root, (ConstraintLayout) objArr[0], (FrameLayout) objArr[1], (ImageView) objArr[3], (TextView) objArr[5], (TextView) objArr[4]);
        this.rootLayout.setTag(null);
        // Storing this under R.id.dataBinding lets the library find the binding from its root
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        // The lock guards dirtyFlags, so a read in hasPendingBindings never races a write from
        // another thread.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules the rebind pass, which ends in executeBindings.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never asks for a rebind.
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
