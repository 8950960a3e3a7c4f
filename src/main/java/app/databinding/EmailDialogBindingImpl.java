/*
 * Concrete binding for the email dialog. mapBindings fills a twelve-slot array from the id table,
 * and the private constructor casts eight of those slots into the base fields. It then registers
 * itself on the root under R.id.dataBinding and calls invalidateAll. The layout declares no
 * variables or observables, so rebinding only clears the dirty flag that hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.google.android.material.textfield.TextInputEditText;

public final class EmailDialogBindingImpl extends EmailDialogBinding {
    // View ids mapped to their index in the bindings array.
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits stay set until the constructor's invalidateAll sets 1, and executeBindings resets
     * it to 0.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.logo, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.constraintLayout, 3);
        sViewsWithIds.put(R.id.tvHint, 4);
        sViewsWithIds.put(R.id.tfEmail, 5);
        sViewsWithIds.put(R.id.tvError, 6);
        sViewsWithIds.put(R.id.btnPositive, 7);
        sViewsWithIds.put(R.id.btnNegative, 8);
        sViewsWithIds.put(R.id.guideImageLeft, 9);
        sViewsWithIds.put(R.id.guideImageRight, 10);
        sViewsWithIds.put(R.id.guideline2, 11);
    }

    public EmailDialogBindingImpl(DataBindingComponent component, @NonNull View root) {
        // There are twelve slots: 0 for the root and 1 to 11 from the table. There are no included
        // layouts.
        this(component, root, ViewDataBinding.mapBindings(component, root, 12, null, sViewsWithIds));
    }

    private EmailDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // Each cast uses the table's slot: btnNegative is slot 8 and becomes negativeButton, and
        // btnPositive is slot 7 and becomes positiveButton. The inner constraintLayout (slot 3)
        // and the three guides (slots 9 to 11) are not kept. rootLayout comes from slot 0, not
        // slot 3.
        super(bindingComponent, root, (Button) objArr[8], (AppCompatImageButton) objArr[7], (ConstraintLayout) objArr[0], (LottieAnimationView) objArr[1], (TextInputEditText) objArr[5], (TextView) objArr[2], (TextView) objArr[6], (TextView) objArr[4]);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty right away so the first rebind pass runs.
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
        // Nothing is observed, so no field change triggers a rebind.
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
