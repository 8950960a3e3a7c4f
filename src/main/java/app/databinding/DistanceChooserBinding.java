/*
 * Binds a layout with a distance radio button and a distance text under a ConstraintLayout root.
 * Construction maps the views into a three-slot array, hands the root to the base class, tags the
 * root with this binding and marks it dirty. With no variables or observed fields, executeBindings
 * only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class DistanceChooserBinding extends DistanceBaseBinding {

    /**
     * Gives the radio button slot 1 and the text slot 2; slot 0 holds the root.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.distanceChooser, 1);
        viewIds.put(R.id.tvDistance, 2);
    }

    /**
     * Starts with every bit set, so the binding is dirty until executeBindings() runs.
     */
    public long mDirtyFlags = -1L;

    public DistanceChooserBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private DistanceChooserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes root first, then the root layout from slot 0, then the
        // binding component last.
        super(root, (ConstraintLayout) bindings[0], bindingComponent);
        RadioButton distanceChooser = (RadioButton) bindings[1];
        TextView tvDistance = (TextView) bindings[2];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Calls the overridable invalidateAll() from the constructor; this works because
        // mDirtyFlags has already been initialised by the time this line runs.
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
