/*
 * Binds a voucher card of eight slots: an outer ConstraintLayout in slot 0 and an inner
 * voucherItem layout in slot 1, which the parent keeps as rootLayout. The other slots hold a
 * title, a send button, a code label and its value, and a claimed icon and text. The constructor
 * maps the views, passes seven to VoucherBindingBase, tags root with this binding and marks it
 * dirty. executeBindings clears the mark without setting any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.app.tgtg.R;

public final class VoucherBinding extends VoucherBindingBase {

	public long mDirtyFlags = -1L;

	public VoucherBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
	}

	private VoucherBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot to parameter: 3 actionButton, 2 titleView, 6 iconView, 7 subtitleView, 4 valueView,
		// 5 statusView, 1 rootLayout; so tvCodeValue becomes statusView and tvClaimed becomes
		// subtitleView.
		super(bindingComponent, root, (Button) bindings[3],
				(TextView) bindings[2],
				(ImageView) bindings[6],
				(TextView) bindings[7],
				(TextView) bindings[4],
				(TextView) bindings[5],
				(ConstraintLayout) bindings[1]);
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
		sViewsWithIds.put(R.id.voucherItem, 1);
		sViewsWithIds.put(R.id.freeMagicBagTitle, 2);
		sViewsWithIds.put(R.id.btnSendToFriend, 3);
		sViewsWithIds.put(R.id.tvCode, 4);
		sViewsWithIds.put(R.id.tvCodeValue, 5);
		sViewsWithIds.put(R.id.icClaimed, 6);
		sViewsWithIds.put(R.id.tvClaimed, 7);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout; as generated, every id reports as set.
        boolean variableSet = true;
        return variableSet;
    }
}
