/*
 * Base for the browse screen's data binding: it keeps six views as final fields.
 * DataBindingUtil.inflate returns the binding class for browse_view, which extends this base. No
 * binding expressions or observed fields are declared here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.app.tgtg.R;
import com.app.tgtg.activities.main.fragments.browse.ui.filter.FilterListView;
import com.app.tgtg.customview.DiscoverLocationView;
import com.app.tgtg.customview.SearchAndFilterView;
import com.google.android.material.tabs.TabLayout;

/**
 * Base for the browse screen (layout browse_view): the pager with its tabs, the location bar, the
 * search and filter card and the filter list.
 */
public abstract class BrowseFragmentBindingBase extends ViewDataBinding {
    @NonNull
    public final FilterListView filterList;

    @NonNull
    public final DiscoverLocationView locationBar;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final SearchAndFilterView searchAndFilterView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Stores the views the subclass passes in. The parameter order differs from the field order,
     * so a new view must be added to the parameters, the assignments and every caller in step.
     */
    public BrowseFragmentBindingBase(Object _bindingComponent, View _root, ViewPager viewPager,
            RelativeLayout rootLayout, FilterListView filterList, DiscoverLocationView locationBar,
            SearchAndFilterView searchAndFilterView, TabLayout tabLayout) {
        // The third argument is the count of observable local fields ViewDataBinding tracks; 0
        // means this base registers none.
        super(_bindingComponent, _root, 0);
        this.viewPager = viewPager;
        this.rootLayout = rootLayout;
        this.filterList = filterList;
        this.locationBar = locationBar;
        this.searchAndFilterView = searchAndFilterView;
        this.tabLayout = tabLayout;
    }

    /**
     * DataBindingUtil builds the binding for browse_view and the result is returned as this type;
     * that binding must extend this class, or the assignment fails with ClassCastException.
     */
    @NonNull
    public static BrowseFragmentBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.browse_view, root, attachToRoot);
    }
}
