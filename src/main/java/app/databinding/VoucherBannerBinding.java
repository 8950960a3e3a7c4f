/*
 * Maps a voucher banner layout into ImageLabelBinding. mapBindings fills seven slots, six of which
 * are handed to the base constructor. The binding then tags the root and schedules its first
 * rebind, which only clears the dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

/**
 * Banner binding with no bound expressions; it only maps views and never computes anything in executeBindings().
 */
public final class VoucherBannerBinding extends ImageLabelBinding {
  public static final SparseIntArray sViewsWithIds;

  /**
   * All bits are set, so the binding reads as pending until executeBindings first runs.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivStoreLogo2, 1);
    sViewsWithIds.put(R.id.ivStoreLogo, 2);
    sViewsWithIds.put(R.id.tvBannerTitle, 3);
    sViewsWithIds.put(R.id.tvBannerSubtext, 4);
    sViewsWithIds.put(R.id.voucherTitle, 5);
    sViewsWithIds.put(R.id.ivBannerNext, 6);
  }

  public VoucherBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root at 0 and the six ids of sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private VoucherBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Slot 0, the root, is passed as rootLayout. The images go as slot 2 then slot 1, and the
    // texts as slots 4, 3 and 5, following the base parameter order.
    super(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[2], (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5]);
    // view without binding, only type-checked
    ImageView bannerNextView = (ImageView) bindings[6];
    // rootLayout is the layout root from slot 0; clearing its tag removes the marker that
    // mapBindings used.
    rootLayout.setTag(null);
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
