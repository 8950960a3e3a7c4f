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
     * Starts at -1 so that every bit reads as set until B() sets it to 1.
     */
    public long dirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tvAddSomethingLabel, 1);
    }

    public AddSomethingBinding(androidx.databinding.d_2 bindingComponent, @NonNull View view) {
        // The views are mapped once, before super() runs, because Java forbids statements ahead of
        // the super call; the private constructor receives the result.
        this(bindingComponent, view, ViewDataBinding.D(bindingComponent, view, 2, null, VIEW_IDS));
    }

    // Receives the views mapped once so they can be handed to the superclass.
    private AddSomethingBinding(androidx.databinding.d_2 bindingComponent, @NonNull View view, Object[] bindings) {
        // bindings[1] matches the entry for tvAddSomethingLabel in VIEW_IDS. The array size 2
        // covers it plus the root at index 0.
        super(bindingComponent, view, (TextView) bindings[1]);
        dirtyFlags = -1L;
        final ConstraintLayout dataBinding = (ConstraintLayout) bindings[0];
        // The root's tag is cleared, then the binding is stored under R.id.dataBinding.
        dataBinding.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Runs after all fields are assigned.
        B();
    }

    @Override
    public final boolean z() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void B() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        G();
    }

    @Override
    public final boolean E(int i, int j, Object o) {
        return false;
    }

    @Override
    public final void v() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
