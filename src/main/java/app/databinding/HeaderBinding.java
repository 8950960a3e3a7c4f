/*
 * Binds a three-slot header row: the root ConstraintLayout in slot 0, the headerTv text in slot 1
 * and a divider line in slot 2; slot 1 goes to HeaderBindingBase as its title. Its lifecycle state
 * is one dirty flag guarded by the object's lock. invalidateAll sets the flag and asks for a
 * rebind, executeBindings clears it and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.app.tgtg.R;

public final class HeaderBinding extends HeaderBindingBase {

	public long mDirtyFlags = -1L;

	public HeaderBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
	}

	private HeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (TextView) bindings[1]);
		View horizontalLine = (View) bindings[2];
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

    /**
     * Built in the static initializer, so it is ready before any constructor passes it to
     * mapBindings, even though it is declared below them.
     */
    public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.headerTv, 1);
		sViewsWithIds.put(R.id.horizontalLine, 2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout; as generated, every id reports as set.
        boolean variableSet = true;
        return variableSet;
    }
}
