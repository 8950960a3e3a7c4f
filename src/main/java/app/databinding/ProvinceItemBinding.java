/*
 * Binds one province row of six slots: a LinearLayout root, a text column with name and
 * abbreviation, a selection indicator image and a divider line. The abbreviation (slot 3), name
 * (slot 2), text column (slot 1) and indicator (slot 4) pass to InfoBaseBinding in that order.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.app.tgtg.R;

public final class ProvinceItemBinding extends InfoBaseBinding {

	public long mDirtyFlags = -1L;

	public ProvinceItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
	}

	private ProvinceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (TextView) bindings[3],
				(TextView) bindings[2],
				(LinearLayout) bindings[1],
				(ImageView) bindings[4]);
		View horizontalLine = (View) bindings[5];
		LinearLayout rootLayout0 = (LinearLayout) bindings[0];
		// Slot 0 is the root LinearLayout; its tag is cleared, then root is tagged under
		// R.id.dataBinding so the binding can be fetched from the view later.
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

	/**
	 * Returns false because no observable fields are registered, so no field change can trigger a
	 * rebind.
	 */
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
		sViewsWithIds.put(R.id.provinceTextLL, 1);
		sViewsWithIds.put(R.id.provinceNameTv, 2);
		sViewsWithIds.put(R.id.provinceAbbreviationTv, 3);
		sViewsWithIds.put(R.id.selectedIndicatorIv, 4);
		sViewsWithIds.put(R.id.horizontalLine, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout; as generated, every id reports as set.
        boolean variableSet = true;
        return variableSet;
    }
}
