/*
 * Binds a referral card of four slots: the root ConstraintLayout in 0, a background image in 1,
 * the body text in 2 and the invite button in 3. The button, body text and root pass to
 * UserReferralBindingBase as actionButton, titleView and rootLayout. With no variables and no
 * observed fields, the dirty flag alone tracks whether a rebind is pending.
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

public final class UserReferralBinding extends UserReferralBindingBase {

	public long mDirtyFlags = -1L;

	public UserReferralBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
	}

	private UserReferralBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// For example, R.id.inviteFriendsBtn is slot 3 in sViewsWithIds, so bindings[3] becomes
		// actionButton; R.id.userReferralBody, in slot 2, becomes titleView.
		super(bindingComponent, root, (Button) bindings[3],
				(TextView) bindings[2],
				(ConstraintLayout) bindings[0]);
		ImageView cardBackground = (ImageView) bindings[1];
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
        		// Clears the flag without touching any view, since nothing in this layout is bound
        		// to data.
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
		sViewsWithIds.put(R.id.cardBackground, 1);
		sViewsWithIds.put(R.id.userReferralBody, 2);
		sViewsWithIds.put(R.id.inviteFriendsBtn, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout; as generated, every id reports as set.
        boolean variableSet = true;
        return variableSet;
    }
}
