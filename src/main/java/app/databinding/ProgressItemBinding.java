/*
 * Data-binding implementation for a progress row layout with a title, a description and a progress
 * bar, none of which has a bound expression. The constructor maps the views by id into the
 * ProgressLabelBinding fields, tags the root with this binding and marks everything dirty.
 * executeBindings then only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class ProgressItemBinding extends ProgressLabelBinding {
  public static final SparseIntArray sViewsWithIds;

  /**
   * All bits are set, so hasPendingBindings reports true from creation until the first
   * executeBindings clears them.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.tvDescription, 2);
    sViewsWithIds.put(R.id.pbXRatio, 3);
  }

  public ProgressItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: slot 0 for the layout root and slots 1 to 3 for the ids in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ProgressItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Slots are handed over in the parameter order of the base constructor, which reverses the id
    // numbering: progress bar, description, then title.
    super(bindingComponent, root, (ProgressBar) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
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
    switch (localFieldId) {
    }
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
