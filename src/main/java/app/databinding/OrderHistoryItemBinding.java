/*
 * Binds one card of the order history list: store logo and name, order status, collection and
 * purchase texts, five rating stars and an arrow button, under a RelativeLayout root. The
 * constructor gathers the views with mapBindings, passes sixteen of them to RatingFormBinding, and
 * tags the root so the binding can be found from the view. mDirtyFlags is the only state; it says
 * whether a rebind is pending, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class OrderHistoryItemBinding extends RatingFormBinding {
  /**
   * Slot numbers per view id; the root holds slot 0, so the indices run from 1 to 17.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cvOrder, 1);
    sViewsWithIds.put(R.id.storeImageLayout, 2);
    sViewsWithIds.put(R.id.ivStoreLogo, 3);
    sViewsWithIds.put(R.id.orderStatus, 4);
    sViewsWithIds.put(R.id.storeName, 5);
    sViewsWithIds.put(R.id.collectionNotConfirmed, 6);
    sViewsWithIds.put(R.id.notCollected, 7);
    sViewsWithIds.put(R.id.collectionTime, 8);
    sViewsWithIds.put(R.id.purchaseDate, 9);
    sViewsWithIds.put(R.id.overallRating, 10);
    sViewsWithIds.put(R.id.starOne, 11);
    sViewsWithIds.put(R.id.starTwo, 12);
    sViewsWithIds.put(R.id.starThree, 13);
    sViewsWithIds.put(R.id.starFour, 14);
    sViewsWithIds.put(R.id.starFive, 15);
    sViewsWithIds.put(R.id.btnArrow, 16);
    sViewsWithIds.put(R.id.tvPendingCollection, 17);
  }

  /**
   * The value -1 sets every bit, so hasPendingBindings is true from creation until executeBindings
   * runs.
   */
  public long mDirtyFlags = -1L;

  public OrderHistoryItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 slots: the root plus the 17 mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
  }

  private OrderHistoryItemBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[6], (TextView) bindings[8], (CardView) bindings[1], (ImageView) bindings[3], (TextView) bindings[7], (ImageView) bindings[4], (LinearLayout) bindings[10], (RelativeLayout) bindings[0], (TextView) bindings[9], (ImageView) bindings[15], (ImageView) bindings[14], (ImageView) bindings[11], (ImageView) bindings[13], (ImageView) bindings[12], (TextView) bindings[5], (TextView) bindings[17]);
    // Views without a field are still type-checked
    ImageView arrowButton = (ImageView) bindings[16];
    // The arrow button and the store image layout have no field, so they are only cast, which
    // fails at creation if the layout changes their type.
    RelativeLayout storeImageLayout = (RelativeLayout) bindings[2];
    buttonsLayout.setTag(null);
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
    // Asks the base class to run the bindings later rather than running them here.
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int index, Object object, int field) {
    // Nothing is observed, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // No variables in this layout; as generated, every id reports as set.
      boolean variableSet = true;
      return variableSet;
  }
}
