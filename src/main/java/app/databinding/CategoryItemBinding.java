/*
 * Concrete binding for a category row with no variables: the constructor collects five views by id
 * into a slot array, hands four to the base class and clears the root layout's tag. A rebind only
 * resets the dirty flag, since nothing is bound to data.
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

public final class CategoryItemBinding extends CategoryItemBaseBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot 0 has no entry and is
   * read as the root ConstraintLayout.
   */
  public static final SparseIntArray viewIdIndex = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {viewIdIndex.put(R.id.ivCategoryDivider, 1);
viewIdIndex.put(R.id.ivCategoryIcon, 2);
viewIdIndex.put(R.id.tvCategoryTitle, 3);
viewIdIndex.put(R.id.tvCategoryDescription, 4);
}

  public CategoryItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndex));
  }

  private CategoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 is the description and slot 3 the title, matching the table; the base constructor
    // takes description before title.
    super(bindingComponent, root, (View) bindings[1], (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Lets the binding be fetched later from the root view.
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
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
