/*
 * Data-binding implementation for a store card that can be built in two ways. On the mapping path
 * used by bind, it fills the CardListBinding fields from id slots, then findCardViews looks up a
 * wider set of card views by id into public mutable fields, and finally the binding is marked
 * dirty. The five-argument constructor instead wraps views a caller already holds and sets only
 * those fields. The binding state is a single dirty bit, which executeBindings clears without
 * touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class StoreItemBinding extends CardListBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  // Views of the map store cards, looked up by id (the card views read these, not the base fields).
  public CardView cvStore;
  public ImageView ivStoreCoverImage;
  public ImageView ivStoreLogo;
  public View gradient;
  public LinearLayout stockLayout;
  public TextView tvStockText;
  public TextView itemName;
  public TextView storeName;
  public TextView tvStoreName;
  public TextView tvPickupTimes;
  public TextView tvOldPrice;
  public TextView tvPrice;
  public TextView distance;
  public TextView itemRating;
  public ImageView ratingIcon;
  public View distanceSeparator;
  public View space;
  public TextView tvNew;
  public com.app.tgtg.customview.FavoriteIconView favIcon;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cvStore, 1);
    sViewsWithIds.put(R.id.ivStoreCoverImage, 2);
    sViewsWithIds.put(R.id.gradient, 3);
    sViewsWithIds.put(R.id.stockLayout, 4);
    sViewsWithIds.put(R.id.tvStockText, 5);
    sViewsWithIds.put(R.id.itemName, 6);
    sViewsWithIds.put(R.id.infoLayout, 7);
    sViewsWithIds.put(R.id.deliveryInTv, 8);
    sViewsWithIds.put(R.id.deliveryIcon, 9);
    sViewsWithIds.put(R.id.freeDeliveryTv, 10);
    sViewsWithIds.put(R.id.tvOldPrice, 11);
    sViewsWithIds.put(R.id.tvPrice, 12);
  }

  public StoreItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots: the root at slot 0 and the 12 ids of sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private StoreItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Arguments follow the CardListBinding parameter order. For example, deliveryIcon (slot 9)
    // comes right after the card, and the price views (slots 11 and 12) come just before the stock
    // text (slot 5).
    super(bindingComponent, root, (CardView) bindings[1], (ImageView) bindings[9], (TextView) bindings[8], (TextView) bindings[10], (LinearLayout) bindings[3], (TextView) bindings[6], (ImageView) bindings[2], (LinearLayout) bindings[4], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[5]);
    // view without binding, only type-checked
    LinearLayout infoLayout = (LinearLayout) bindings[7];
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Runs after the root is tagged and before invalidateAll, so the card fields are set before
    // the first rebind.
    findCardViews(root);
    invalidateAll();
  }

  /** Binds the inflated map card layout (root tagged "layout/..._0"). */
  @NonNull
  public static StoreItemBinding bind(@NonNull View view) {
    // Passes no DataBindingComponent, so the view is mapped the same way as through the public
    // mapping constructor.
    return new StoreItemBinding(null, view);
  }

  /** Holder for the various-options card: only the card, distance, images and name. */
  public StoreItemBinding(@NonNull CardView cvStore, @NonNull TextView distance, @NonNull ImageView ivStoreCoverImage,
                          @NonNull ImageView ivStoreLogo, @NonNull TextView tvStoreName) {
    // The card doubles as the root view, the cover image is the only other base field given, and
    // the rest are null. This path doesn't tag the root or call findCardViews or invalidateAll, so
    // mDirtyFlags keeps its initial all-bits value and the other card fields stay null.
    super(null, cvStore, cvStore, null, null, null, null, null, ivStoreCoverImage, null, null, null, null);
    this.cvStore = cvStore;
    this.distance = distance;
    this.ivStoreCoverImage = ivStoreCoverImage;
    this.ivStoreLogo = ivStoreLogo;
    this.tvStoreName = tvStoreName;
  }

  /**
   * findViewById searches root and its descendants and returns null for an id the layout lacks, so
   * any of these fields can be null. A view whose type differs from its field's type fails with a
   * ClassCastException.
   */
  private void findCardViews(View root) {
    cvStore = root.findViewById(R.id.cvStore);
    ivStoreCoverImage = root.findViewById(R.id.ivStoreCoverImage);
    ivStoreLogo = root.findViewById(R.id.ivStoreLogo);
    gradient = root.findViewById(R.id.gradient);
    stockLayout = root.findViewById(R.id.stockLayout);
    tvStockText = root.findViewById(R.id.tvStockText);
    itemName = root.findViewById(R.id.itemName);
    storeName = root.findViewById(R.id.storeName);
    tvStoreName = root.findViewById(R.id.tvStoreName);
    tvPickupTimes = root.findViewById(R.id.tvPickupTimes);
    tvOldPrice = root.findViewById(R.id.tvOldPrice);
    tvPrice = root.findViewById(R.id.tvPrice);
    distance = root.findViewById(R.id.distance);
    itemRating = root.findViewById(R.id.itemRating);
    ratingIcon = root.findViewById(R.id.ratingIcon);
    distanceSeparator = root.findViewById(R.id.distanceSeparator);
    space = root.findViewById(R.id.space);
    tvNew = root.findViewById(R.id.tvNew);
    favIcon = root.findViewById(R.id.favIcon);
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
