/*
 * Data-binding implementation for a rating card layout whose views carry no bound expressions.
 * sViewsWithIds gives each of 23 view ids a slot, and ViewDataBinding.mapBindings fills an array
 * with the root at slot 0. The private constructor casts each slot and passes it to CardBinding.
 * The remaining methods keep a single dirty bit: invalidateAll sets it and schedules a rebind, and
 * executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class RatingBucketBinding extends CardBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    // Slot numbers must stay in step with the casts in the constructor. Renumbering an entry here
    // without changing the matching cast would hand the wrong view to the base class, or fail with
    // a ClassCastException.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.app.tgtg.R.id.bucketTitle, 1);
    sViewsWithIds.put(com.app.tgtg.R.id.cardView, 2);
    sViewsWithIds.put(com.app.tgtg.R.id.contentLayout, 3);
    sViewsWithIds.put(com.app.tgtg.R.id.storeName, 4);
    sViewsWithIds.put(com.app.tgtg.R.id.collectedInfo, 5);
    sViewsWithIds.put(com.app.tgtg.R.id.closeBtn, 6);
    sViewsWithIds.put(com.app.tgtg.R.id.title, 7);
    sViewsWithIds.put(com.app.tgtg.R.id.titlePost, 8);
    sViewsWithIds.put(com.app.tgtg.R.id.starOne, 9);
    sViewsWithIds.put(com.app.tgtg.R.id.starTwo, 10);
    sViewsWithIds.put(com.app.tgtg.R.id.starThree, 11);
    sViewsWithIds.put(com.app.tgtg.R.id.starFour, 12);
    sViewsWithIds.put(com.app.tgtg.R.id.starFive, 13);
    sViewsWithIds.put(com.app.tgtg.R.id.ratingHelperText, 14);
    sViewsWithIds.put(com.app.tgtg.R.id.wouldBuyAgainLayout, 15);
    sViewsWithIds.put(com.app.tgtg.R.id.wouldBuyAgainIcon, 16);
    sViewsWithIds.put(com.app.tgtg.R.id.wouldBuyAgainTitlePost, 17);
    sViewsWithIds.put(com.app.tgtg.R.id.wouldBuyAgainTitle, 18);
    sViewsWithIds.put(com.app.tgtg.R.id.wouldBuyAgainBtns, 19);
    sViewsWithIds.put(com.app.tgtg.R.id.wouldBuyAgainPositiveBtn, 20);
    sViewsWithIds.put(com.app.tgtg.R.id.wouldBuyAgainNegativeBtn, 21);
    sViewsWithIds.put(com.app.tgtg.R.id.btnSubmit, 22);
    sViewsWithIds.put(com.app.tgtg.R.id.btnNegative, 23);
  }

  public RatingBucketBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 24 slots: the root plus the 23 mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
  }

  private RatingBucketBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Arguments follow the CardBinding parameter order, not the slot order. For example,
    // btnNegative (slot 23) comes first and btnSubmit (slot 22) second, while the stars go five,
    // four, one, three, two.
    super(bindingComponent, root, (Button) bindings[23], (Button) bindings[22], (TextView) bindings[1], (CardView) bindings[2], (ImageView) bindings[6], (TextView) bindings[5], (ConstraintLayout) bindings[3], (TextView) bindings[14], (ImageView) bindings[13], (ImageView) bindings[12], (ImageView) bindings[9], (ImageView) bindings[11], (ImageView) bindings[10], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[8], (ImageView) bindings[16], (RelativeLayout) bindings[15], (TextView) bindings[21], (TextView) bindings[20], (TextView) bindings[18], (TextView) bindings[17]);
    // view without binding, only type-checked
    LinearLayout wouldBuyAgainButtons = (LinearLayout) bindings[19];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Storing the binding under R.id.dataBinding lets it be found again from the root view.
    root.setTag(com.app.tgtg.R.id.dataBinding, this);
    // Runs last, once every field is set, so the first rebind sees a complete binding.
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
    // No observable fields are registered, so there is nothing to react to and no rebind is
    // requested.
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
