/*
 * Hosts the browse screen, which has a two-page pager holding a store list and a map, with a
 * shared filter row, search bar and location bar above it. Filter edits go into the
 * activity-scoped FiltersViewModel repository. refreshWithDelay then updates the indicators at
 * once and posts a debounced runnable. refreshCurrentTab reloads whichever page is showing: the
 * list is reset and the map is reloaded. currentTab is kept in step by the page listener and
 * reapplied in onResume. mainActivity must come from onAttach, and experimentManager must be set,
 * before onViewCreated runs, because both are read there.
 */
package app.browse

import app.base.BaseFragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.auth.Analytics
import app.auth.BottomNavDialog
import app.browse.BrowseListItem as StoreItemModel
import app.browse.multistore.BrowseListFragment
import app.browse.pager.BrowsePagerAdapter
import com.app.tgtg.activities.main.fragments.browse.map.FragmentBrowseMap as BrowseMapFragment
import app.tasks.SwitchRunnable
import app.databinding.BrowseFragmentBindingBase
import app.filters.FiltersBottomSheetFragment
import filtermodel.FilterState
import config.AppConfig as PreferencesHolder
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.browse.viewmodel.SearchViewModel

class BrowseFragment : BaseFragment() {
    lateinit var mainActivity: MainActivity
    lateinit var binding: BrowseFragmentBindingBase
    lateinit var experimentManager: Analytics
    /**
     * Starting page, overwritten by STARTPAGE in onCreate, by either branch at the end of
     * onViewCreated, and by every page selection.
     */
    private var currentTab: Int = defaultPage
    private val searchViewModelProvider: SearchViewModel by activityViewModels()
    private val filtersViewModelProvider: FiltersViewModel by activityViewModels()
    lateinit var viewPagerAdapter: BrowsePagerAdapter

    /**
     * Created on first use with the no-argument Handler constructor, so it posts to the looper of
     * the thread that first touches it; each refreshWithDelay call clears it before posting.
     */
    private val mainHandler: Handler by lazy {
        Handler()
    }

    /**
     * Removes the current marginEmitter subscription from the activity's disposables; null when
     * nothing is subscribed.
     */
    private var disposeBannerChanges: (() -> Unit)? = null

    /**
     * Routes typed search text to the visible page: the list gets the text and is emptied so
     * paging restarts, while the map is marked as searching and reloaded.
     */
    private class SearchTextChangedHandler(private val f: BrowseFragment) : Function1<String, Unit> {
        override fun invoke(text: String) {
            val activeTab = f.binding.viewPager.currentItem
            if (f.viewPagerAdapter.getItem(activeTab) is BrowseListFragment) {
                val fragment = f.viewPagerAdapter.getItem(activeTab) as BrowseListFragment
                fragment.setSearchText(text)
                fragment.resetList()
                f.searchViewModelProvider.hasMore = true
            } else if (f.viewPagerAdapter.getItem(activeTab) is BrowseMapFragment) {
                f.searchViewModelProvider.isSearching = true
                val fragment = f.viewPagerAdapter.getItem(activeTab) as BrowseMapFragment
                fragment.setSearchText(text)
                fragment.reload(false)
            }
        }
    }

    /**
     * Applies filters to the visible page without touching its search text: the list re-sorts
     * through setFilteredOrdering and the map reloads.
     */
    private class ReloadAction(private val f: BrowseFragment) : Function0<Unit> {
        override fun invoke() {
            val activeTab = f.binding.viewPager.currentItem
            if (f.viewPagerAdapter.getItem(activeTab) is BrowseListFragment) {
                (f.viewPagerAdapter.getItem(activeTab) as BrowseListFragment).setFilteredOrdering()
            } else if (f.viewPagerAdapter.getItem(activeTab) is BrowseMapFragment) {
                (f.viewPagerAdapter.getItem(activeTab) as BrowseMapFragment).reload(false)
            }
        }
    }

    /**
     * Installed as the search view's cancel listener; it only hides the search field.
     */
    private class FilterDotClickHandler(private val f: BrowseFragment) : Function1<View, Unit> {
        override fun invoke(view: View) {
            f.binding.searchAndFilterView.setSearchVisible(false, true)
        }
    }

    private class SingleEventHandler(private val f: BrowseFragment) : Function1<Any?, Unit> {
        override fun invoke(event: Any?) {
            // Null events are ignored; any other event only refreshes the active-filter indicators:
            // the search bar's dot and the filter row, given the filters just applied.
            if (event == null) {
                return
            }

            f.binding.searchAndFilterView.setFiltersActive(f.hasActiveFilter())
            f.binding.filterList.setSearchFilter(f.filtersViewModelProvider.filtersRepository.value)
            f.binding.filterList.updateFilterDisplay(false)
        }
    }

    /**
     * Ignores its argument: any emission just recomputes the pager's placement for the current
     * page.
     */
    private class BottomPaddingAnimator(private val f: BrowseFragment) : Function1<Any?, Unit> {
        override fun invoke(bannerVisible: Any?) {
            f.updatePagerLayout()
        }
    }

    /**
     * Resets the filters and reloads the page. The dot is set from the cleared state before the
     * default filters are restored. Each call of refreshCurrentTab happens last so the reload sees
     * the final filter value.
     */
    fun clearFilters() {
        val filterState = FilterState(false)
        filtersViewModelProvider.filtersRepository.setValue(filterState)
        binding.filterList.setSearchFilter((filtersViewModelProvider.filtersRepository.value))
        binding.filterList.updateFilterDisplay(false)
		binding.searchAndFilterView.binding.filtersDot.visibility = if (hasActiveFilter()) View.VISIBLE else View.GONE
        // When the saved default filters are active, the view model restores them on top of the
        // cleared state.
        if (PreferencesHolder.defaultFilters().isActive) {
            filtersViewModelProvider.restoreFilters()
        }
        refreshCurrentTab()
    }

    /**
     * Reads the repository's current value, so it reflects whatever was last stored there.
     */
    fun hasActiveFilter(): Boolean {
        return filtersViewModelProvider.filtersRepository.value.isActive
    }

    /**
     * Handles a result Intent. A true "refresh" extra wins: it raises the activity's
     * favoriteChanged flag and reloads the current page. Otherwise, if "favorite_changed" is true,
     * the favorite flag is patched into matching list rows without any reload.
     */
    fun handleResult(data: Intent) {
        val refresh = data.getBooleanExtra("refresh", false)
        if (refresh) {
            MainActivity.favoriteChanged = true
            refreshCurrentTab()
        } else {
            val favoriteChanged = data.getBooleanExtra("favorite_changed", false)
            if (favoriteChanged) {
                var itemId = data.getStringExtra("itemId")
                // Turns a missing itemId into a non-null String before the comparison below.
                if (itemId == null) itemId = ""
                val favorite = data.getBooleanExtra("favorite", false)
                // The list is taken to be page 0 if that page is a BrowseListFragment, and page 1
                // otherwise; the cast that follows requires that page to be a list.
                val activeTab = if (viewPagerAdapter.getItem(0) is BrowseListFragment) 0 else 1
                val listFragment = (viewPagerAdapter.getItem(activeTab) as BrowseListFragment)
                val fastAdapter = listFragment.fastAdapter

                // Only StoreItemModel rows whose itemId matches are updated and redrawn in place.
                for (i in 0 until fastAdapter.itemCount) {
                    val item = fastAdapter.getItem(i)
                    if (item is StoreItemModel && item.item?.information?.itemId == itemId) {
                        item.item.favorite = favorite
                        fastAdapter.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    /**
     * Builds fresh WRAP_CONTENT params on each call, so no rule from an earlier page carries over.
     * The list page is placed below R.id.filterLayout, and any other page is aligned to the
     * parent's top.
     */
    private fun updatePagerLayout() {
        val currentItem = binding.viewPager.currentItem
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        if (viewPagerAdapter.getItem(currentItem) is BrowseListFragment) {
            layoutParams.addRule(RelativeLayout.BELOW, R.id.filterLayout)
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        }
        binding.viewPager.layoutParams = layoutParams
    }

    override fun destination(): BottomNavDialog.Destination = BottomNavDialog.Destination.BROWSE

	/**
	 * The activity is only captured when it is a MainActivity; any other host leaves mainActivity
	 * uninitialized.
	 */
	override fun onAttach(context: Context) {
		super.onAttach(context)
		if (context is MainActivity) {
			mainActivity = context
		}
	}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A bundle without STARTPAGE yields 0 from getInt.
        if (arguments != null) {
            currentTab = requireArguments().getInt("STARTPAGE")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BrowseFragmentBindingBase.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Drops the banner-driven subscription before the view goes, so the callback no longer reaches
     * a dead binding.
     */
    override fun onDestroyView() {
        disposeBannerChanges?.invoke()
        disposeBannerChanges = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        binding.locationBar.loadSavedLocation()
		binding.filterList.updateFilterDisplay(false)
        val activeTab = currentTab
        // Jumps without animation to the page recorded by the listener or by onViewCreated.
        binding.viewPager.setCurrentItem(activeTab, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // isPendingReset acts as a one-shot skip: when set, the existing filters are kept and the
        // flag is cleared. Otherwise the filters are reset each time the view is created.
        if (filtersViewModelProvider.filtersRepository.value.isPendingReset) {
            filtersViewModelProvider.filtersRepository.value.isPendingReset = false
        } else {
            FiltersViewModel.resetFilters(filtersViewModelProvider)
        }

        binding.filterList.setSearchFilter(filtersViewModelProvider.filtersRepository.value)

        // One offscreen page keeps both list and map alive while the other is shown.
        binding.viewPager.offscreenPageLimit = 1
        viewPagerAdapter = BrowsePagerAdapter(childFragmentManager, mainActivity)
        binding.viewPager.adapter = viewPagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // Custom tab views replace the default titles; they must exist, because the listener below
        // dereferences customView with !!.
        binding.tabLayout.getTabAt(0)?.setCustomView(viewPagerAdapter.getTabView(0))
        binding.tabLayout.getTabAt(1)?.setCustomView(viewPagerAdapter.getTabView(1))

        val listener = object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {

                // Any position other than 0 is treated as page 1. The chosen page is saved to
                // preferences and currentTab, and the layout is recomputed, because the list and
                // map need different placement.
                if (position == 0) {
                    val tab = binding.tabLayout.getTabAt(0)
                    tab?.let {
                        viewPagerAdapter.setTabSelected(it.customView!!, 0)
                        it.setCustomView(it.customView)
                    }
                    binding.tabLayout.getTabAt(1)?.let {
                        viewPagerAdapter.setTabUnselected(it.customView!!, 1)
                        it.setCustomView(it.customView)
                    }
                    PreferencesHolder.saveBrowsePage(0)
                    currentTab = 0
                } else {
                    binding.tabLayout.getTabAt(0)?.let {
                        viewPagerAdapter.setTabUnselected(it.customView!!, 0)
                        it.setCustomView(it.customView)
                    }
                    binding.tabLayout.getTabAt(1)?.let {
                        viewPagerAdapter.setTabSelected(it.customView!!, 1)
                        it.setCustomView(it.customView)
                    }
                    PreferencesHolder.saveBrowsePage(1)
                    currentTab = 1
                }

                updatePagerLayout()
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        }
        binding.viewPager.addOnPageChangeListener(listener)

        // Places the initial page before any selection event arrives.
        updatePagerLayout()

        // Each emission of alertBannerVisible replaces the observer on bannerChanges; the previous
        // one is disposed and taken out of the activity's disposables.
        mainActivity.alertBannerVisible.observe(viewLifecycleOwner, Observer<Boolean> {
            disposeBannerChanges?.invoke()
            val bannerChanges = mainActivity.marginEmitter
            val observer = bannerChanges.subscribe(app.browse.BottomPaddingAnimator(this)::invoke)
            disposeBannerChanges = { mainActivity.disposables.remove(observer) }
            mainActivity.addDisposable(observer)
        })

        binding.locationBar.loadSavedLocation()
        binding.locationBar.onChangeLocation = {
            mainActivity.openLocationPicker()
        }

        binding.filterList.setVisibility(if (experimentManager.isSearchAndFilterEnabled()) View.GONE else View.VISIBLE)
        // The filter row stores its filter first, so the delayed refresh and the indicators read
        // the new value.
        binding.filterList.setOnFilterChanged { debounceTime ->
            filtersViewModelProvider.filtersRepository.setValue(binding.filterList.getFilter())
            refreshWithDelay(debounceTime)
        }
        binding.filterList.setOnOpenFilter {
            showFiltersSheet()
        }
        binding.filterList.setOnClearFilter {
            clearFilters()
        }
        // Filter events arrive only while the view lifecycle is active.
        filtersViewModelProvider.events.observe(viewLifecycleOwner, SingleEventHandler(this))

        // In search-and-filter mode the pager starts on page 1 with the tabs hidden and the search
        // view wired up. In the other mode it starts on page 0 with the tabs shown. onResume
        // applies the chosen page.
        if (experimentManager.isSearchAndFilterEnabled()) {
            currentTab = 1
            binding.tabLayout.setVisibility(View.GONE)
            binding.searchAndFilterView.setVisibility(View.VISIBLE)
            binding.searchAndFilterView.setFiltersActive(hasActiveFilter())
            binding.searchAndFilterView.setOnSearchListener(SearchTextChangedHandler(this))
			binding.searchAndFilterView.setOnFilterListener(ReloadAction(this))
            binding.searchAndFilterView.setOnCancelListener(FilterDotClickHandler(this))
        } else {
			currentTab = 0
            binding.tabLayout.setVisibility(View.VISIBLE)
            binding.searchAndFilterView.setVisibility(View.GONE)
        }
    }

	fun showFiltersSheet() {
		val sheet = FiltersBottomSheetFragment()
		val args = Bundle()
		args.putString("source", "Screen_Map")
		sheet.arguments = args
		// The sheet is attached to the parent fragment manager under a fixed tag.
		sheet.show(parentFragmentManager, "FiltersBottomSheetFragment")
	}

    /**
     * Clearing every callback before posting means only the latest change survives. For example,
     * with a 500 ms debounce, changes at 0 ms and 200 ms leave a single run at about 700 ms.
     * Indicators and screen tracking are updated at once, not after the delay.
     */
    fun refreshWithDelay(debounceTime: Long) {
		val t = SwitchRunnable(7, this)
		mainHandler.removeCallbacksAndMessages(null)
		mainHandler.postDelayed(t, debounceTime)
        val filterState = filtersViewModelProvider.filtersRepository.value
        binding.filterList.setSearchFilter(filterState)
        binding.filterList.updateFilterDisplay(false)
		binding.searchAndFilterView.setFiltersActive(hasActiveFilter())
        // Arguments match those in FilterDotClickHandler with the first flag flipped, so the
        // search field is shown again after a filter change.
        binding.searchAndFilterView.setSearchVisible(true, false)

        val activeTab = binding.viewPager.currentItem
        if (viewPagerAdapter.getItem(activeTab) is BrowseListFragment) {
            (viewPagerAdapter.getItem(activeTab) as BrowseListFragment).trackScreenView()
        } else if (viewPagerAdapter.getItem(activeTab) is BrowseMapFragment) {
            (viewPagerAdapter.getItem(activeTab) as BrowseMapFragment).trackScreenView()
        }
    }

    /** Runs once the filter debounce has passed: the current tab loads with the new filters. */
    fun handleDelayedUpdate() {
        refreshCurrentTab()
    }

    /**
     * Reloads the location, then restarts the visible page. The list is reset with hasMore set to
     * true so paging begins again. The map is reloaded and flagged as searching.
     */
    fun refreshCurrentTab() {
        binding.locationBar.loadSavedLocation()
        val activeTab = binding.viewPager.currentItem
        if (viewPagerAdapter.getItem(activeTab) is BrowseListFragment) {
            val fragment = viewPagerAdapter.getItem(activeTab) as BrowseListFragment
            fragment.resetList()
            searchViewModelProvider.hasMore = true
        } else if (viewPagerAdapter.getItem(activeTab) is BrowseMapFragment) {
            (viewPagerAdapter.getItem(activeTab) as BrowseMapFragment).reload(false)
            searchViewModelProvider.isSearching = true
        }
    }

    companion object {
        /**
         * Page index used before arguments or mode selection set currentTab.
         */
        const val defaultPage = 0
    }
}
