/*
 * Binds the loading row, a ProgressBar in a ConstraintLayout root, with no variables. The
 * ProgressBar goes to no field, because ProgressBaseBinding takes only the component and the root.
 * mDirtyFlags alone records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class ProgressBarBinding extends ProgressBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The progress bar's slot; slot 0 is the root.
    sViewsWithIds.put(R.id.progressBar, 1);
  }

  /**
   * Nonzero from the start, so the binding reports pending work before its first pass.
   */
  public long mDirtyFlags = -1L;

  public ProgressBarBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root and the progress bar.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ProgressBarBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root);
    // Views without a field are still type-checked
    ProgressBar progressBar = (ProgressBar) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Lets DataBindingUtil.getBinding return this binding for the root view.
    root.setTag(R.id.dataBinding, this);
    // Starts a first pass, which here only clears mDirtyFlags.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if(mDirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int index, Object object, int field) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // No variables in this layout; as generated, every id reports as set.
      boolean variableSet = true;
      return variableSet;
  }
}
