/*
 * Binds the careers card layout through six slots mapped by id. The title, the root
 * ConstraintLayout and the body pass to CareersBindingBase; the background image, the closeBtn
 * image and the guideline are only cast. The layout has no variables or observed fields, so its
 * only state is the dirty-flag cycle. The flag is set to 1 when the binding is invalidated,
 * cleared by executeBindings and read by hasPendingBindings, each time under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.app.tgtg.R;

public final class CareersBinding extends CareersBindingBase {

	public long mDirtyFlags = -1L;

	public CareersBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
	}

	private CareersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 4 becomes the title, slot 0 the root and slot 3 the body.
		super(bindingComponent, root, (TextView) bindings[4],
				(ConstraintLayout) bindings[0],
				(TextView) bindings[3]);
		// Each cast throws ClassCastException if the layout puts a different view type in that
		// slot.
		ImageView cardBackground = (ImageView) bindings[1];
		ImageView closeButton = (ImageView) bindings[2];
		Guideline helperLine = (Guideline) bindings[5];
		rootLayout.setTag(null);
		root.setTag(R.id.dataBinding, this);
		// Marks the binding dirty at once, so hasPendingBindings is true from construction until
		// the first executeBindings.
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
		sViewsWithIds.put(R.id.cardBackground, 1);
		sViewsWithIds.put(R.id.closeBtn, 2);
		sViewsWithIds.put(R.id.careersBody, 3);
		sViewsWithIds.put(R.id.careersTitle, 4);
		sViewsWithIds.put(R.id.helperLine, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout; as generated, every id reports as set.
        boolean variableSet = true;
        return variableSet;
    }
}
