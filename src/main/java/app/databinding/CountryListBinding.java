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
     * Starts at -1 so that every bit reads as set until B() narrows it to 1.
     */
    public long dirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        // Index 1 in the mapped array is the country list; index 0 is the root, so the array size
        // passed below is 2.
        VIEW_IDS.put(R.id.countryList, 1);
    }

    public CountryListBinding(androidx.databinding.d_2 bindingComponent, @NonNull View view) {
        super(bindingComponent, view);
        dirtyFlags = -1L;
        // The count 2 must cover the highest index in VIEW_IDS plus the root slot, otherwise
        // bindings[1] would be out of range.
        final Object[] bindings = ViewDataBinding.D(bindingComponent, view, 2, null, VIEW_IDS);
        final ListView countryList = (ListView) bindings[1];
        final RelativeLayout dataBinding = (RelativeLayout) bindings[0];
        // The root's tag is cleared and the binding is stored under R.id.dataBinding instead, so
        // the view can lead back to this object.
        dataBinding.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Called last so that the fields are assigned before G() runs.
        B();
    }

    @Override
    public final boolean z() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void B() {
        synchronized (this) {
            // Set under the lock so that z() and v() on other threads see a consistent value.
            dirtyFlags = 1;
        }
        G();
    }

    @Override
    public final boolean E(int i, int j, Object o) {
        return false;
    }

    @Override
    public final void v() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
