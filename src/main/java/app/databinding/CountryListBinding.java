package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

/**
 * Binding for a layout whose only mapped child is the country list. No values are bound, so the
 * dirty state is just on or off.
 */
public final class CountryListBinding extends ItemBaseBinding {
    public static final SparseIntArray VIEW_IDS;

    /**
     * Starts at -1 so that every bit reads as set until invalidateAll() narrows it to 1.
     */
    public long dirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        // Index 1 in the mapped array is the country list; index 0 is the root, so the array size
        // passed below is 2.
        VIEW_IDS.put(R.id.countryList, 1);
    }

    public CountryListBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view);
        dirtyFlags = -1L;
        // The count 2 must cover the highest index in VIEW_IDS plus the root slot, otherwise
        // bindings[1] would be out of range.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, null, VIEW_IDS);
        final ListView countryList = (ListView) bindings[1];
        final RelativeLayout dataBinding = (RelativeLayout) bindings[0];
        // The root's tag is cleared and the binding is stored under R.id.dataBinding instead, so
        // the view can lead back to this object.
        dataBinding.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Called last so that the fields are assigned before requestRebind() runs.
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
            // Set under the lock so that hasPendingBindings() and executeBindings() on other threads see a consistent value.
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
