/*
 * Binds a reason option row: a RadioButton in slot 1, its label in slot 2 and the root
 * ConstraintLayout in slot 0. Its parent constructor takes the root view first and the binding
 * component last. Its only state is mDirtyFlags, which is set on invalidation and cleared by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.app.tgtg.R;

public final class ReasonChooserBinding extends RadioOptionBaseBinding {

	public long mDirtyFlags = -1L;

	public ReasonChooserBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		// Three slots, 0 to 2, cover the two ids in sViewsWithIds plus the root.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
	}

	private ReasonChooserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(root, (RadioButton) bindings[1],
				(TextView) bindings[2],
				(ConstraintLayout) bindings[0], bindingComponent);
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

	/**
	 * Reads the flag under the same lock that invalidateAll and executeBindings use to write it,
	 * so a check from another thread sees the latest value.
	 */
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
		sViewsWithIds.put(R.id.reasonChooser, 1);
		sViewsWithIds.put(R.id.tvReason, 2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout; as generated, every id reports as set.
        boolean variableSet = true;
        return variableSet;
    }
}
