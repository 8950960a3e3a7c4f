/*
 * Binding for a layout with one text view and no variables: the constructor maps two slots by id,
 * clears the root layout's tag and stores itself on the root. invalidateAll sets a flag that
 * executeBindings only clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class MoreItemsBinding extends MoreItemsBaseBinding {
  /**
   * Only slot 1 has an id entry; slot 0 is read as the ConstraintLayout.
   */
  public static final SparseIntArray viewIdIndex = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {viewIdIndex.put(R.id.moreItemsTv, 1);
}

  public MoreItemsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdIndex));
  }

  private MoreItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    TextView moreItemsText = (TextView) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores the binding on the root view so it can be looked up from it.
    root.setTag(R.id.dataBinding, this);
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
    // Clearing the flag makes hasPendingBindings report false until the next invalidateAll.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
