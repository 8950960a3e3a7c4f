package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

/**
 * Binding for a layout with a single label. The label is index 1 in the mapped array and is passed
 * to the base class as textView.
 */
public final class AddSomethingBinding extends SingleTextBinding {
    public static final SparseIntArray VIEW_IDS;

    /**
     * Starts at -1 so that every bit reads as set until invalidateAll() sets it to 1.
     */
    public long dirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tvAddSomethingLabel, 1);
    }

    public AddSomethingBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // The views are mapped once, before super() runs, because Java forbids statements ahead of
        // the super call; the private constructor receives the result.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, VIEW_IDS));
    }

    // Receives the views mapped once so they can be handed to the superclass.
    private AddSomethingBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        // bindings[1] matches the entry for tvAddSomethingLabel in VIEW_IDS. The array size 2
        // covers it plus the root at index 0.
        super(bindingComponent, view, (TextView) bindings[1]);
        dirtyFlags = -1L;
        final ConstraintLayout dataBinding = (ConstraintLayout) bindings[0];
        // The root's tag is cleared, then the binding is stored under R.id.dataBinding.
        dataBinding.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Runs after all fields are assigned.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int j) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout; as generated, every id reports as set.
        boolean variableSet = true;
        return variableSet;
    }
}
