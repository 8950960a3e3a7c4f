/*
 * Binds the favorites list screen: a root LinearLayout with a title, a swipe-to-refresh list, an
 * error view and a FrameLayout that includes the empty-state layout. mapBindings fills seven
 * slots, using sIncludes for the included layout and sViewsWithIds for the views that have ids.
 * The included empty-state binding is linked as a contained binding, so its rebind requests and
 * its pending state flow through this binding. invalidateAll, executeBindings and
 * hasPendingBindings each forward to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.R;
import com.app.tgtg.customview.GenericErrorView;

public final class FavoriteListBinding extends FavoriteListBindingBase {
    /**
     * Seven slots: root at 0, result frame at 1, included empty state at 2, and the id views at 3
     * to 6.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        String[] layouts = {"favorite_list_empty_state"};
        int[] indexes = {2};
        int[] layoutIds = {R.layout.favorite_list_empty_state};
        // Entry 1 says the view in slot 1 includes favorite_list_empty_state, and that layout's
        // binding goes into slot 2.
        sIncludes.layouts[1] = layouts;
        sIncludes.indexes[1] = indexes;
        sIncludes.layoutIds[1] = layoutIds;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tvTitle, 3);
        sparseIntArray.put(R.id.swipeRefreshLayout, 4);
        sparseIntArray.put(R.id.favorites_rv, 5);
        sparseIntArray.put(R.id.errorView, 6);
    }

    public FavoriteListBinding(DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private FavoriteListBinding(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Slot order of the arguments: 2 empty state, 6 error view, 0 root, 5 list, 4 refresh
        // layout, 1 frame, 3 title.
        super(dataBindingComponent, view, (FavoriteListEmptyStateBindingBase) views[2], (GenericErrorView) views[6], (LinearLayout) views[0], (RecyclerView) views[5], (SwipeRefreshLayout) views[4], (FrameLayout) views[1], (TextView) views[3]);
        ViewDataBinding binding = this.emptyState;
        if (binding != null) {
            // Links the included binding to this one, so its rebind requests go through this
            // binding.
            setContainedBinding(binding);
        }
        this.rootLayout.setTag(null);
        this.result.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit value 2 is the full-invalidate bit; bit value 1 is kept for changes reported by
            // the empty-state binding.
            this.mDirtyFlags = 2L;
        }
        // The included binding is invalidated too, so both are rebound in the same pass.
        this.emptyState.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included empty-state binding, the only observed field.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeEmptyStateLayout((FavoriteListEmptyStateBindingBase) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Runs the included binding's pending work after this binding's own flags are cleared.
        executeBindingsOn(this.emptyState);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included one still has some.
        return this.emptyState.hasPendingBindings();
    }

    private boolean onChangeEmptyStateLayout(FavoriteListEmptyStateBindingBase favoriteListEmptyStateBindingBase, int fieldId) {
        // Only fieldId 0, the whole-object change, sets the flag. Example: with flags at 0, such a
        // change makes them 1 and returns true, so a rebind is requested.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout; as generated, every id reports as set.
        boolean variableSet = true;
        return variableSet;
    }
}
