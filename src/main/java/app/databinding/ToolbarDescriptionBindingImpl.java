/*
 * Concrete binding for the toolbar-with-description layout. mapBindings fills a five-slot array
 * from the id table, and the private constructor casts three slots into the base fields. It then
 * registers the binding on the root and marks it dirty. With no variables or observables, a rebind
 * only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class ToolbarDescriptionBindingImpl extends ToolbarDescriptionBinding {
    // View ids mapped to their index in the bindings array.
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits stay set until invalidateAll sets 1, and executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.toolbarTitle, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.llDescription, 4);
    }

    public ToolbarDescriptionBindingImpl(DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private ToolbarDescriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // Slots follow the table: btnBack is 1, toolbarTitle is 2 and llDescription is 4. The
        // scroll view in slot 3 is mapped but not kept.
        super(bindingComponent, root, (ImageButton) objArr[1], (LinearLayout) objArr[4], (TextView) objArr[2]);
        ((CardView) objArr[0]).setTag(null);
        // The root in slot 0 is a CardView. After its tag is cleared, the binding is stored under
        // R.id.dataBinding so it can be found from the root.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout; as generated, every id reports as set.
        boolean variableSet = true;
        return variableSet;
    }
}
