/*
 * Binds a monthly summary card with no variables: month arrows and views named for magic bags,
 * original value, paid value and telva rex. mapBindings fills 21 slots, with the root card at 0
 * and the ids at 1 to 20. The constructor passes the card, five image views and five text views to
 * the base class. The layout rows, separators and static labels are only cast, so a wrong view
 * type still fails at construction. The dirty-flag methods just report whether a rebind is
 * pending, since there is nothing to bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class MagicBagSummaryBinding extends MagicBagSummaryBindingBase {
    /**
     * Maps 20 ids to slots 1 to 20 in view order; slot 0 is the root card.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tvMonth, 1);
        sparseIntArray.put(R.id.ivArrowBack, 2);
        sparseIntArray.put(R.id.ivArrowNext, 3);
        sparseIntArray.put(R.id.monthSeparator, 4);
        sparseIntArray.put(R.id.llMagicBag, 5);
        sparseIntArray.put(R.id.ivMagicBags, 6);
        sparseIntArray.put(R.id.tvMagicBagsSaved, 7);
        sparseIntArray.put(R.id.tvMagicBagsSavedValue, 8);
        sparseIntArray.put(R.id.llOriginalValue, 9);
        sparseIntArray.put(R.id.ivOriginalValue, 10);
        sparseIntArray.put(R.id.tvOriginalValue, 11);
        sparseIntArray.put(R.id.tvOriginalValueAmount, 12);
        sparseIntArray.put(R.id.llPaidValue, 13);
        sparseIntArray.put(R.id.ivPaidValue, 14);
        sparseIntArray.put(R.id.tvPaidValue, 15);
        sparseIntArray.put(R.id.tvPaidValueAmount, 16);
        sparseIntArray.put(R.id.telvaRexSeparator, 17);
        sparseIntArray.put(R.id.llTelvaRex, 18);
        sparseIntArray.put(R.id.tvTelvaRex, 19);
        sparseIntArray.put(R.id.tvTelvaRexAmount, 20);
    }

    public MagicBagSummaryBinding(DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 21 slots is the highest mapped index, 20, plus one.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 21, null, sViewsWithIds));
    }

    private MagicBagSummaryBinding(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Base-class arguments by slot: 0 card, 2 and 3 arrows, 6, 10 and 14 icons, then texts 8,
        // 20, 1, 12 and 16.
        super(dataBindingComponent, view, (CardView) views[0], (ImageView) views[2], (ImageView) views[3], (ImageView) views[6], (ImageView) views[10], (ImageView) views[14], (TextView) views[8], (TextView) views[20], (TextView) views[1], (TextView) views[12], (TextView) views[16]);
        // these views are only type-checked
        LinearLayout llMagicBag = (LinearLayout) views[5];
        LinearLayout llTelvaRex = (LinearLayout) views[18];
        LinearLayout llOriginalValue = (LinearLayout) views[9];
        LinearLayout llPaidValue = (LinearLayout) views[13];
        View telvaRexSeparator = (View) views[17];
        View monthSeparator = (View) views[4];
        TextView tvMagicBagsSaved = (TextView) views[7];
        TextView tvTelvaRex = (TextView) views[19];
        TextView tvOriginalValue = (TextView) views[11];
        TextView tvPaidValue = (TextView) views[15];
        // Clears the tag on result, then registers this binding on the root view so it can be
        // looked up later.
        this.result.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // A single flag bit; executeBindings clears it without touching any view.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change leads to a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has run, because both the initial -1
            // and the 1 set by invalidateAll are nonzero.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout; as generated, every id reports as set.
        boolean variableSet = true;
        return variableSet;
    }
}
