/*
 * Binds a screen with a toolbar (back button, title and bottom border) above a fading scroll view
 * that holds a description row, all in a ConstraintLayout root. The constructor maps the views
 * into an array by sViewsWithIds. It hands the back button, description row and title to
 * ToolbarBaseBinding, while the toolbar, border and scroll view are only type-checked. mDirtyFlags
 * records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.BottomFadingScrollView;

public final class ScrollableToolbarBinding extends ToolbarBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.btnBack, 2);
    sViewsWithIds.put(R.id.toolbarTitle, 3);
    sViewsWithIds.put(R.id.toolBarBorder, 4);
    sViewsWithIds.put(R.id.scrollView, 5);
    sViewsWithIds.put(R.id.llDescription, 6);
  }

  public long mDirtyFlags = -1L;

  public ScrollableToolbarBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root at 0 and the six mapped views at 1 to 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ScrollableToolbarBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // The order must match ToolbarBaseBinding's constructor: back button, description row, then
    // title. Swapping slots 6 and 3 would fail the cast, since a LinearLayout is not a TextView.
    super(bindingComponent, root, (ImageButton) bindings[2], (LinearLayout) bindings[6], (TextView) bindings[3]);
    // Views without a field are still type-checked
    BottomFadingScrollView scrollView = (BottomFadingScrollView) bindings[5];
    View toolbarBorder = (View) bindings[4];
    ConstraintLayout toolbar = (ConstraintLayout) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Lets DataBindingUtil.getBinding return this binding for the root.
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
