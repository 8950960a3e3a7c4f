/*
 * Binds a row with a sign image, a title and a description in a ConstraintLayout root, with no
 * variables. None of the three views gets a field, since ItemBaseBinding receives only the
 * component and the root. They are still cast in the constructor, so a layout that changes their
 * types fails at creation. mDirtyFlags records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class SignDescriptionBinding extends ItemBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sign, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.description, 3);
  }

  /**
   * The value -1 keeps the binding pending until its first executeBindings.
   */
  public long mDirtyFlags = -1L;

  public SignDescriptionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root, plus sign, title and description at 1 to 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private SignDescriptionBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root);
    // Views without a field are still type-checked
    TextView descriptionView = (TextView) bindings[3];
    ImageView signView = (ImageView) bindings[1];
    TextView titleView = (TextView) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Starts the first pass, which only clears mDirtyFlags.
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
    // Nothing is observed, so no change requests a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // No variables in this layout; as generated, every id reports as set.
      boolean variableSet = true;
      return variableSet;
  }
}
