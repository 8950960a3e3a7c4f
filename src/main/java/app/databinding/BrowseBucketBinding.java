/*
 * Binds a four-slot layout holding a title, a TextView button and a RecyclerView, and hands those
 * views to its parent; it has no data variables. The constructor maps views by id into slots, tags
 * the root with this binding and marks it dirty. mDirtyFlags goes from -1 at field init to 1 after
 * invalidateAll, then to 0 after executeBindings. hasPendingBindings reports whether the flag is
 * non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;

public final class BrowseBucketBinding extends RecyclerScreenBinding {

	public long mDirtyFlags = -1L;

	public BrowseBucketBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		// The slot count 4 must exceed every slot in sViewsWithIds, which here go up to 3, since
		// slot 0 is the root; null means there are no included layouts.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
	}

	private BrowseBucketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 2 (btnBrowseBucket), slot 3 (itemList) and slot 1 (title) go to the parent in that
		// order.
		super(bindingComponent, root, (TextView) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[1]);
		ConstraintLayout rootLayout0 = (ConstraintLayout) bindings[0];
		rootLayout0.setTag(null);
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
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
			return false;
	}

    @Override
    public final void executeBindings() {
    	synchronized(this) {
        		mDirtyFlags = 0L;
    		}
    }

	@Override
	public final boolean hasPendingBindings() {
	    synchronized (this) {
			if (mDirtyFlags != 0) {
			    return true;
			}
	    }
	    return false;
	}

    public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.title, 1);
		sViewsWithIds.put(R.id.btnBrowseBucket, 2);
		sViewsWithIds.put(R.id.itemList, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout; as generated, every id reports as set.
        boolean variableSet = true;
        return variableSet;
    }
}
