/*
 * Binds a month's order list: the tvMonth text in slot 1, the tvMagicBagsSaved text in slot 2 and
 * a RecyclerView in slot 3, all passed with the root layout to the parent constructor. There are
 * no variables or observed fields, so a rebind only resets mDirtyFlags to 0.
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

public final class MonthlyOrdersBinding extends ListHeaderBaseBinding {

	public long mDirtyFlags = -1L;

	public MonthlyOrdersBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		// Four slots cover indices 0 to 3; an id mapped to slot 4 or higher needs this count
		// raised, or filling the array fails.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
	}

	private MonthlyOrdersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (ConstraintLayout) bindings[0],
				(RecyclerView) bindings[3],
				(TextView) bindings[2],
				(TextView) bindings[1]);
		rootLayout.setTag(null);
		root.setTag(R.id.dataBinding, this);
		// Leaves mDirtyFlags at 1, so hasPendingBindings returns true until executeBindings runs.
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
		sViewsWithIds.put(R.id.tvMonth, 1);
		sViewsWithIds.put(R.id.tvMagicBagsSaved, 2);
		sViewsWithIds.put(R.id.rvMonthlyOrders, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout; as generated, every id reports as set.
        boolean variableSet = true;
        return variableSet;
    }
}
