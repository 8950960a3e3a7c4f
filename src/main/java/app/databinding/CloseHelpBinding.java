/*
 * Concrete binding for a close-button header layout: mapBindings collects four views by id, and
 * the constructor passes three to the base class and stores the binding on the root. There are no
 * variables, so invalidateAll only sets a flag and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class CloseHelpBinding extends CloseHelpBaseBinding {
  /**
   * Id-to-slot table for mapBindings; slot 0 has no entry and is read as the ConstraintLayout
   * container.
   */
  public static final SparseIntArray viewIdIndex = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {viewIdIndex.put(R.id.closeBtn, 1);
viewIdIndex.put(R.id.ixneLorTitle, 2);
viewIdIndex.put(R.id.appIcon, 3);
}

  public CloseHelpBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdIndex));
  }

  private CloseHelpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base class order; slot 0 is the container, slot 1 the close button and
    // slot 2 the title view.
    super(root, (ImageView) bindings[1], (TextView) bindings[2], (ConstraintLayout) bindings[0], bindingComponent);
    ImageView appIcon = (ImageView) bindings[3];
    this.constraintLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Marks everything dirty and asks the base class to schedule executeBindings.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
