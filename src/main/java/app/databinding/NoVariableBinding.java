/*
 * Shared base for data bindings whose layouts declare no variables and observe no fields. Its only
 * state is a dirty flag. invalidateAll sets it and asks for a rebind, hasPendingBindings reports
 * it, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings whose layout declares no variables and observes nothing: a rebind only
 * clears the dirty flag.
 */
public abstract class NoVariableBinding extends ViewDataBinding {
    /**
     * Starts at -1 (all bits set), so a new binding reports pending bindings until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    protected NoVariableBinding(@Nullable Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public void invalidateAll() {
        // Every read and write of the flag holds this lock, so hasPendingBindings sees either the
        // set or the cleared value, never a partial update of the long.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables; as generated, every id reports as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // false tells ViewDataBinding that no observed field change needs a rebind; there are no
        // observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
