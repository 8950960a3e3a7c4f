/*
 * Binds a row that shows one title TextView in a ConstraintLayout root, with no variables. The
 * title has no field, because ItemBaseBinding takes only the component and the root. It is cast in
 * the constructor, so a wrong view type fails at creation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class TitleItemBinding extends ItemBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
  }

  /**
   * Nonzero from the start, so hasPendingBindings is true until executeBindings sets it to 0.
   */
  public long mDirtyFlags = -1L;

  public TitleItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root at 0 and the title at 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private TitleItemBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root);
    // Views without a field are still type-checked
    TextView titleView = (TextView) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Lets DataBindingUtil.getBinding find this binding from the root.
    root.setTag(R.id.dataBinding, this);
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
    // Requests the pass that resets mDirtyFlags.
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
