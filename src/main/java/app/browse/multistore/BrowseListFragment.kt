/*
 * Shows browse results as a paged list. The activity-scoped SearchViewModel and FiltersViewModel
 * supply the results and the applied filters, and the fragment turns them into adapter rows, error
 * or empty states, a loading popup, impression tracking and screen analytics. onCreateView keeps
 * the root view, and onActivityCreated then wires the observers, layout manager, footer adapter,
 * scroll, refresh and click listeners before calling resetList, which clears the rows and asks the
 * scroll listener for page 1. Results come back through the searchResults observer. Views are
 * found through a cache that onDestroyView empties.
 */
package app.browse.multistore

import adapter.FastAdapter
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import analytics.ImpressionContextType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.main.fragments.browse.ui.BrowseLayoutManager
import com.app.tgtg.activities.main.fragments.browse.viewmodel.SearchViewModel
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.listeners.ItemClickListener
import com.app.tgtg.listeners.ShowMessageListener
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import events.observeEvent
import impressions.ImpressionHelper
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import app.browse.BrowseListItem
import androidx.fragment.app.Fragment as BaseFragment
import listitems.ItemDetailsAdapter
import logging.Logger2 as Logger
import app.ui.LoadingPopup
import app.discover.browse.SearchExtrasItem
import state.ViewState
import java.util.concurrent.TimeUnit
import kotlin.math.min

class BrowseListFragment : BaseFragment(), CoroutineScope {
  lateinit var impressionHelper: ImpressionHelper
  lateinit var listView: View
  lateinit var footerAdapter: ItemAdapter<GenericItem>

  lateinit var listLayoutManager: BrowseLayoutManager

  var endlessScrollListener: BrowseScrollListener? = null

  /**
   * Both view models come from the activity's store, so the fragment shares the same instances
   * with the activity and with anything else scoped to it.
   */
  private val searchViewModelDelegate = createViewModelLazy(
    SearchViewModel::class,
    storeProducer = { requireActivity().viewModelStore },
    extrasProducer = { requireActivity().defaultViewModelCreationExtras },
    factoryProducer = { requireActivity().defaultViewModelProviderFactory }
  )
  private val searchViewModel by searchViewModelDelegate

  private val filtersViewModelDelegate = createViewModelLazy(
    FiltersViewModel::class,
    storeProducer = { requireActivity().viewModelStore },
    extrasProducer = { requireActivity().defaultViewModelCreationExtras },
    factoryProducer = { requireActivity().defaultViewModelProviderFactory }
  )

  private val filtersViewModel by filtersViewModelDelegate
  val trackerLazy = lazy { CrashReporter.getInstance() }
  /**
   * Built on first use, because the popup needs a context and requireContext only has one once the
   * fragment is attached.
   */
  val helperLazy = lazy { LoadingPopup(requireContext()) }
  /**
   * At 172, a value of 1 makes results replace the list and add the tip and header rows; any other
   * value sets the results as they are.
   */
  var pageNumber = 1

  /**
   * Runs on the main thread under a SupervisorJob, so one failed child does not cancel the others;
   * the getter reads job only when called, so declaring job below it works.
   */
  override val coroutineContext: CoroutineContext
    get() = job + Dispatchers.Main
  val job = SupervisorJob()

  val displayMode = ImpressionContextType.LIST
  var refreshPending = true
  val fastAdapter: FastAdapter<GenericItem> =
    FastAdapter<GenericItem>()
  /**
   * Minimum gap between reloads by swipe of a non-empty list: 60 s is 60,000 ms.
   */
  val refreshIntervalMillis: Long =
    TimeUnit.SECONDS.toMillis(60)
  /**
   * Set when the fragment is constructed, so swiping a non-empty list within the first 60 s after
   * creation does not reload it.
   */
  var lastRefreshTime = System.currentTimeMillis()

  /**
   * Cached views belong to the current view hierarchy, and the cache is cleared when that view is destroyed.
   */
  private val viewCache = mutableMapOf<Int, View>()

  // Looks a view up by id once and keeps it in the cache
  fun findCachedView(id: Int): View? = viewCache[id] ?: this.view?.run {
    // Misses are not cached, so an absent id, or a lookup before the view exists, is tried again
    // on the next call and returns null.
    findViewById<View>(id)?.also { viewCache[id] = it }
  }

  fun trackImpressions() {
    val helper = impressionHelper
    // Rows other than BrowseListItem, such as the header and tip, map to null, so the list stays
    // index-for-index with the adapter; the callback logs each reported item and records it as an
    // impression.
    helper.track(fastAdapter.adapterItems.map { (it as? BrowseListItem)?.item }, (findCachedView(R.id.rvListItems) as RecyclerView).layoutManager as LinearLayoutManager, displayMode) {
      Logger.debug("FragmentBrowseList impression: ${it.storeName}")
      searchViewModel.eventRepository.trackImpression(it)
    }
  }

  fun trackScreenView() {
    val preferences = filtersViewModel.filtersRepository.value
    val analytics = AnalyticsManager.instance
    val browseList = AnalyticsEvent.SCREEN_LIST
    // The array has five slots and each is filled below, so requireNoNulls passes; growing it
    // without filling the new slot would make it throw.
    val screenValues = arrayOfNulls<Pair<String, Any?>>(5)
    val hasSearch = preferences.hasSearch()
    screenValues[0] = Pair("Has_Search", hasSearch)
    val hasTimeFilter = preferences.hasTimeFilter()
    screenValues[1] = Pair("Has_Time_Filter", hasTimeFilter)
    val selectedCategory = preferences.selectedCategories
    screenValues[2] = Pair("Selected_Category", selectedCategory)
    val hideSoldOut = preferences.hideSoldOut
    screenValues[3] = Pair("Hide_Sold_Out", hideSoldOut)
    val selectedDietType = preferences.selectedDietTypes
    screenValues[4] = Pair("Selected_DietType", selectedDietType)
    val screenEventParams = mapOf(*screenValues.requireNoNulls())
    analytics.trackEvent(browseList, screenEventParams)
  }

  /**
   * The JVM name keeps this method apart from the private accessor generated for the delegated
   * searchViewModel property.
   */
  @JvmName("searchViewModelOfList")
  fun getSearchViewModel(): SearchViewModel = searchViewModel

  /**
   * The text searched for; it is kept in the applied filters, so the next load of the list (and
   * of the map) asks for it.
   */
  fun setSearchText(text: String) {
    val filters = filtersViewModel.filtersRepository
    // Blank text is stored as null, so searching "   " clears the search.
    filters.value.searchString = text.ifBlank { null }
    // The filters object was changed in place, so it is passed back through setValue to store it
    // as the new value.
    filters.setValue(filters.value)
  }

  /** Loads the list again from page 1 with the filters and sort order now applied. */
  fun setFilteredOrdering() {
    resetList()
    trackScreenView()
  }

  fun resetList() {
    // Views are touched only while the view exists; the reload below runs either way.
    if (findCachedView(R.id.rvListItems) != null) {
      (findCachedView(R.id.rvListItems) as RecyclerView).scrollToPosition(0)
      footerAdapter.clear()
      fastAdapter.clear()
    }

    val scrollListener = endlessScrollListener
    // The listener exists only after onActivityCreated; an earlier call loads nothing and instead
    // records an exception if crash collection is enabled.
    if (scrollListener != null) {
      // Resets the listener's previous total, loading flag and page to 1.
      scrollListener.resetPageCount(1)
      // Requests page 1 once the listener's paging state is back at its start.
      scrollListener.onLoadMore(1)
    } else if (trackerLazy.value.collectionEnabled) {
      trackerLazy.value.recordException(IllegalStateException("Orderlist onScrollListener was null"))
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    ((findCachedView(R.id.rvListItems) as RecyclerView).itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

    val responseSearchResultsObserver = Observer<ArrayList<GenericItem>> { list ->
      (findCachedView(R.id.swipeRefreshLayout) as SwipeRefreshLayout).isRefreshing = false
      val appPreferences = filtersViewModel.filtersRepository.value
      // Empty only counts when nothing is shown yet; active filters or a search give an error with
      // a retry action, otherwise the plain empty state is shown.
      if (list.size == 0 && fastAdapter.itemCount == 0) {
        if (appPreferences.hasActiveFilters() || appPreferences.hasSearch()) {
          showError(ViewState.ViewStateError(BrowseCallbackAction(this)))
        } else {
          showError(ViewState.ViewStateEmpty)
        }
      } else {
        // For 10 results the tip goes in at index min(4, 10) = 4, and inserting the header at 0
        // afterwards moves it to 5; for 2 results the tip lands at 2, after both.
        if (pageNumber == 1) {
          fastAdapter.clear()
          fastAdapter.set(list)
          fastAdapter.add(min(4, list.size), SearchExtrasItem(getString(R.string.item_list_favorite_quicktip), R.drawable.gfx_heart_icon_small))
          fastAdapter.add(0, ItemDetailsAdapter())
        } else {
          fastAdapter.set(list)
        }
        (findCachedView(R.id.rvListItems) as RecyclerView).visibility = View.VISIBLE
        footerAdapter.clear()
        (findCachedView(R.id.errorView) as GenericErrorView).visibility = View.GONE
      }
    }

    val showLoadingIndicator = Observer<Boolean> { isLoading ->
      if (isLoading && isVisible) {
        // The popup is shown only for the first page; a null listener gives null, not 1, so the
        // popup is dismissed.
        val showHeaderOnly = endlessScrollListener?.currentPage == 1
        if (showHeaderOnly) {
          helperLazy.value.showAtAnchor(listView)
          return@Observer
        }
      }
      helperLazy.value.dismiss()
    }
    searchViewModel.apply {
      searchResults.observe(viewLifecycleOwner, responseSearchResultsObserver)
      isLoading.observe(viewLifecycleOwner, showLoadingIndicator)
      retryResult.observeEvent(viewLifecycleOwner) {
        // A true retry event shows a message only when the hosting activity implements
        // ShowMessageListener.
        if (it && activity is ShowMessageListener) {
          (activity as ShowMessageListener).onShowMessage()
        }
      }
      itemsResult.observeEvent(viewLifecycleOwner) { error ->
        showError(if (error is ViewState.ViewStateLoading) {
          ViewState.ViewStateLoading(ReloadAction(this@BrowseListFragment))
        } else error)
      }
    }

    this.context
    listLayoutManager = BrowseLayoutManager(this).also {
      (findCachedView(R.id.rvListItems) as RecyclerView).layoutManager = it
    }

    // fastAdapter outlives the view, so the footer adapter is created and added only once; a
    // recreated view reuses it.
    if (!::footerAdapter.isInitialized) {
      val footer = ItemAdapter<GenericItem>()
      footerAdapter = footer
      fastAdapter.apply {
        addAdapter(1, footerAdapter)
        setHasStableIds(true)
      }
    }

    // A new listener is built for each view, tied to the footer adapter.
    endlessScrollListener = BrowseScrollListener(this, footerAdapter)

    (findCachedView(R.id.swipeRefreshLayout) as SwipeRefreshLayout).apply {
      setOnRefreshListener(BrowseRefreshListener(this@BrowseListFragment))
    }

    fastAdapter.clickListener = ItemClickListener(ItemClickHandler(this))

    (findCachedView(R.id.rvListItems) as RecyclerView).apply {
      // Non-null here because it was assigned at 225.
      addOnScrollListener(endlessScrollListener!!)
      layoutManager = layoutManager
      adapter = fastAdapter
    }

    // Starts the first load now that the listener exists.
    resetList()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.browse_list, container, false).apply {
      // Kept as the anchor for the loading popup.
      listView = this
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Without clearing, later lookups would return views from the destroyed layout.
    viewCache.clear()
  }

  override fun onDetach() {
    super.onDetach()
    if (helperLazy.value.isShowing) {
      helperLazy.value.dismiss()
    }
  }

  override fun onResume() {
    // Visible items can be counted again on every resume.
    searchViewModel.eventRepository.seenImpressions.clear()
    // -1 means no item is laid out yet, so tracking waits and refreshPending is set instead.
    if (((findCachedView(R.id.rvListItems) as RecyclerView).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > -1) {
      trackImpressions()
    } else {
      refreshPending = true
    }
    super.onResume()
    trackScreenView()

    // A search flagged while away triggers one reload from page 1, then the flag is cleared.
    if (searchViewModel.isSearching) {
      resetList()
      searchViewModel.isSearching = false
    }
  }

  /**
   * The list stays hidden until the results observer makes it visible again.
   */
  fun showError(state: ViewState) {
    (findCachedView(R.id.errorView) as GenericErrorView).showError(state)
    (findCachedView(R.id.rvListItems) as RecyclerView).visibility = View.GONE
  }
}
