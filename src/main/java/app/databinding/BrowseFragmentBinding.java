/*
 * Binds the browse screen layout. The constructor lets ViewDataBinding.mapBindings collect the
 * views into a seven-slot array, then hands the pager, root layout, filter list, location view,
 * search-and-filter view and tab layout to the base class. It then registers itself on the root
 * and marks itself dirty. The layout declares no variables, so the dirty-flag methods only track
 * whether a rebind is pending, and executeBindings has nothing to write to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.app.tgtg.R;
import com.app.tgtg.activities.main.fragments.browse.ui.filter.FilterListView;
import com.app.tgtg.customview.DiscoverLocationView;
import com.app.tgtg.customview.SearchAndFilterView;
import com.google.android.material.tabs.TabLayout;

public final class BrowseFragmentBinding extends BrowseFragmentBindingBase {

    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is left for the
     * root, which the constructor reads as a RelativeLayout.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.browseListViewPager, 1);
        viewIds.put(R.id.locationView, 2);
        viewIds.put(R.id.searchAndFilterView, 3);
        viewIds.put(R.id.tabLayout, 4);
        viewIds.put(R.id.filterLayout, 5);
        viewIds.put(R.id.filterList, 6);
    }

    /**
     * -1 sets every bit, so hasPendingBindings() is true from construction; invalidateAll()
     * narrows it to bit 0, and executeBindings() clears it to zero.
     */
    public long mDirtyFlags = -1L;

    public BrowseFragmentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 for the root plus the six ids listed in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private BrowseFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ViewPager) bindings[1], (RelativeLayout) bindings[0],
                (FilterListView) bindings[6], (DiscoverLocationView) bindings[2],
                (SearchAndFilterView) bindings[3], (TabLayout) bindings[4]);
        LinearLayout filterLayout = (LinearLayout) bindings[5];
        // Clears the root layout's tag once mapping is done, then tags root under R.id.dataBinding
        // so that DataBindingUtil.getBinding(root) can return this instance.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Starts dirty, so the first scheduled rebind runs executeBindings().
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
