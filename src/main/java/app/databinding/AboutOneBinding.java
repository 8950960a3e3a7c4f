/*
 * Binds a layout that has no binding expressions or variables: a root ConstraintLayout holding a
 * guideline, an animation view and a title text. The static id map tells mapBindings where to put
 * each view it finds in a four-slot array. The constructor hands the animation view to the base
 * class and tags the root with this binding. The dirty-flag methods only track whether a rebind is
 * pending, since executeBindings has no view to update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

public final class AboutOneBinding extends AboutOneBindingBase {
    /**
     * Maps each view id to its slot in the array returned by mapBindings; slot 0 is the root, so
     * the ids fill slots 1 to 3.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.middle, 1);
        sparseIntArray.put(R.id.animationView, 2);
        sparseIntArray.put(R.id.about1TitleTv, 3);
    }

    public AboutOneBinding(DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Asks for 4 slots, which is the highest index in sViewsWithIds plus one, and passes no
        // included layouts.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, sViewsWithIds));
    }

    private AboutOneBinding(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        super(dataBindingComponent, view, (LottieAnimationView) views[2]);
        // these views are only type-checked
        AppCompatTextView about1TitleTv = (AppCompatTextView) views[3];
        Guideline middle = (Guideline) views[1];
        ((ConstraintLayout) views[0]).setTag(null);
        // Storing this binding under R.id.dataBinding lets the data binding library find it again
        // from the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Value 1 is the only flag bit this layout uses; requestRebind then queues
            // executeBindings, which clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole binding step, because there are no expressions to
            // evaluate.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout; as generated, every id reports as set.
        boolean variableSet = true;
        return variableSet;
    }
}
