/*
 * Binds the about screen: a pager with tabs, a skip icon and back, next and got-it buttons, all in
 * a ConstraintLayout root. The public constructor has mapBindings collect the views into an array
 * indexed by sViewsWithIds, then hands six of them to TabbedPagerBinding in that constructor's
 * parameter order. The layout has no variables or observables, so mDirtyFlags only records whether
 * a rebind is pending, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.tgtg.R;
import com.google.android.material.tabs.TabLayout;

public final class AboutScreenBinding extends TabbedPagerBinding {
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is the root, so the seven ids fill
   * slots 1 to 7.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.aboutViewPager, 1);
    sViewsWithIds.put(R.id.ivSkip, 2);
    sViewsWithIds.put(R.id.aboutTabLayout, 3);
    sViewsWithIds.put(R.id.btnNext, 4);
    sViewsWithIds.put(R.id.btnBack, 5);
    sViewsWithIds.put(R.id.btnGotIt, 6);
    sViewsWithIds.put(R.id.barrier, 7);
  }

  /**
   * Starting at -1 sets every bit, so the binding counts as pending until its first
   * executeBindings.
   */
  public long mDirtyFlags = -1L;

  public AboutScreenBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for 8 slots: one for the root plus the highest index, 7, in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private AboutScreenBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, (TabLayout) bindings[3], (ViewPager2) bindings[1],
        (AppCompatButton) bindings[5], (AppCompatButton) bindings[6], (AppCompatButton) bindings[4],
        (AppCompatImageView) bindings[2]);
    // Views without a field are still type-checked
    Barrier barrier = (Barrier) bindings[7];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Tagging the root with this binding lets DataBindingUtil.getBinding find it from the view.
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
