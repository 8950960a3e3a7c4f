/*
 * Binds a FrameLayout that holds a single NpsRatingView. mapBindings fills a two-slot array, and
 * the rating view in slot 1 goes to the base class. The root is then tagged with this binding and
 * marked dirty. There are no variables, so executeBindings only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.nps_rating_view.NpsRatingView;

public final class NpsRatingBinding extends NpsRatingBaseBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.npsRatingView, 1);
    }

    /**
     * Non-zero means a rebind is pending: all bits are set at first, bit 0 after invalidateAll(),
     * and zero after executeBindings().
     */
    public long mDirtyFlags = -1L;

    public NpsRatingBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    private NpsRatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (NpsRatingView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Slot 0, the root FrameLayout, had its tag cleared on the line above and is not kept in a
        // field; root is tagged with this binding instead.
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
