/*
 * Binds a search screen of two slots: the root ConstraintLayout in slot 0, which goes to
 * SearchBindingBase, and a SearchAndFilterView in slot 1. The constructor maps the views, tags
 * root with this binding and calls invalidateAll, so a new binding has one pending rebind.
 * executeBindings then only clears the dirty flag, as the layout has no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.app.tgtg.R;
import com.app.tgtg.customview.SearchAndFilterView;

public final class SearchBinding extends SearchBindingBase {

	public long mDirtyFlags = -1L;

	public SearchBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
	}

	private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (ConstraintLayout) bindings[0]);
		// The cast throws ClassCastException if the view with id searchView is not a
		// SearchAndFilterView.
		SearchAndFilterView searchView = (SearchAndFilterView) bindings[1];
		rootLayout.setTag(null);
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
     * Only searchView gets a slot here; slot 0 is the root, which is why mapBindings is called
     * with a count of 2.
     */
    public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.searchView, 1);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout; as generated, every id reports as set.
        boolean variableSet = true;
        return variableSet;
    }
}
