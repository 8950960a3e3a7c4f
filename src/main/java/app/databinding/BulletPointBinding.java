/*
 * Binds a layout with a title text view to one String variable. setTitle, or setVariable with id
 * 1, stores the string, sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2
 * instead. executeBindings takes and clears the bits under the lock and writes the stored title
 * into titleView when either bit is set.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class BulletPointBinding extends TitleBaseBinding {
  public static final SparseIntArray viewIdIndex = new SparseIntArray();

  /**
   * Dirty bits: 1 means the title changed, 2 means rebind everything. Every bit is set until the
   * constructor's invalidateAll replaces the value with 2.
   */
  public long dirtyFlags = -1L;

  static {viewIdIndex.put(R.id.tvBulletPoint, 2);
}

  public BulletPointBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndex));
  }

  private BulletPointBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (RelativeLayout) bindings[0], (TextView) bindings[1]);
    TextView bulletPoint = (TextView) bindings[2];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    // Stores this binding on the root view so it can be looked up from the view later.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 2;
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
      // Only variable id 1 is accepted, and its value must be a String or the cast throws; any
      // other id changes nothing and returns false.
      if (1 == variableId) {
        setTitle((String) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }

  @Override
  public final void setTitle(String Title) {
    this.title = Title;
    synchronized(this) {
        dirtyFlags |= 1;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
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
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        // Reading and clearing under one lock means a setTitle racing with this pass sets a fresh
        // bit for the next pass instead of being lost.
        this.dirtyFlags = 0;
    }
    java.lang.String title = this.title;
    // Mask 0x3 covers both bits: after construction the flags are 2, so the first pass writes the
    // current title; after setTitle("a") they are 1 and the text becomes "a".
    if ((dirtyFlags & 0x3) != 0) {
      TextViewBindingAdapter.setText(this.titleView, title);
    }
  }
}
