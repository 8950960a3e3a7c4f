/*
 * Holds the browse screen's search state and the LiveData its pages observe. A list load stores
 * the page size, raises isLoading and runs fetchListItemsCoroutine in viewModelScope, handing it
 * this view model and the launched scope. A map load raises isRefreshing and runs
 * fetchMapItemsCoroutine with the location, radius and page. Results and failures come back
 * through the LiveData fields below. lastLocation, lastRequestTime, hasMore and filterList carry
 * state from one load to the next, and resetSearch clears all four together. Rows from
 * buildItemModels call back into toggleFavorite, and impressions pass through ImpressionRecorder,
 * which lets each item and context through once.
 */
package com.app.tgtg.activities.main.fragments.browse.viewmodel

import analytics.AnalyticsManager
import analytics.Impression
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.browse.BrowseListItem
import app.order.LatestValueHolder
import app.order.LocationHelper
import app.repository.EventRepository
import app.repository.ItemRepository
import app.repository.UserRepository
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.Item
import com.mikepenz.fastadapter.GenericItem
import common.Resource
import kotlinx.coroutines.launch
import logging.Logger2 as Logger
import mapsearch.FavoriteAddedReference
import mapsearch.fetchListItemsCoroutine
import mapsearch.fetchMapItemsCoroutine
import state.ViewState

/**
 * State shared by the browse screen's list and map pages and the filters sheet (all take it from
 * the activity). The list pages through listItems into [searchResults], the map into [pageList];
 * the filters sheet asks for a result count published as text on [filterList]. The loads
 * themselves live in the mapsearch coroutines.
 */
class SearchViewModel(
    val itemRepository: ItemRepository,
    val userRepository: UserRepository,
    events: EventRepository,
    val filtersRepository: LatestValueHolder,
    val analyticsRepository: AnalyticsManager,
) : ViewModel() {

    /** Impressions of the list, each item counted once until [seenImpressions] is cleared. */
    class ImpressionRecorder(private val repository: EventRepository) {
        /**
         * Keys are the item id followed by the context type, so one item seen in two contexts is
         * recorded twice; nothing in this class removes entries.
         */
        val seenImpressions: MutableSet<String> = HashSet()

        fun trackImpression(impression: Impression) {
            // Impressions without an item id return here and are never recorded; with id "12" and
            // context "A" the key is "12A".
            val key = (impression.itemId ?: return) + impression.contextType
            // add returns false for a key already in the set, so only the first impression for a
            // key reaches the repository.
            if (seenImpressions.add(key)) {
                repository.addImpression(impression)
            }
        }
    }

    /**
     * Wraps the events repository from the constructor, so every impression passes through the
     * duplicate check above.
     */
    val eventRepository = ImpressionRecorder(events)

    /**
     * Read from the item repository on every access; nothing is cached here.
     */
    val locationManager: LocationHelper
        get() = itemRepository.locationManager

    /** The location of the last search; page 1 of the list fetches it again. */
    var lastLocation: LatLngInfo? = null

    /** Page size of the requests. */
    var lastPage: Int = DEFAULT_PAGE_SIZE

    /** When the map last loaded successfully; 0 means never. */
    var lastRequestTime: Long = 0L

    /** A map load older than twice this is fetched again. */
    val timeoutMs: Long = 5 * 60 * 1000L

    /** Set when the list should load further pages, or the map should fetch again. */
    var hasMore: Boolean = true

    /** Set when a search started elsewhere; the list reloads from page 1 when it resumes. */
    var isSearching: Boolean = false

    /** Error and empty states of the list. */
    val itemsResult = MutableLiveData<Resource<ViewState>>()

    /**
     * Set to true by fetchListItems before the load is launched.
     */
    val isLoading = MutableLiveData<Boolean>()

    /** True when a list load found nothing, neither nearby nor in the expanded radius. */
    val itemsList = MutableLiveData<Boolean>()

    /**
     * List rows, one per item, built by buildItemModels.
     */
    val searchResults = MutableLiveData<ArrayList<GenericItem>>()

    /** The rows of the items found only after the radius was expanded. */
    val recentSearches = MutableLiveData<ArrayList<GenericItem>>()

    /** The result count for the filters sheet, as text; empty when unknown. */
    val filterList = MutableLiveData<String>()

    /** One page of map items. */
    val pageList = MutableLiveData<ArrayList<Item>?>()

    /** Failures of the map loads. */
    val errorResult = MutableLiveData<Resource<Throwable>>()

    /**
     * Set to true by fetchMapItems before the load is launched.
     */
    val isRefreshing = MutableLiveData<Boolean>()

    val isEmpty = MutableLiveData<Boolean>()

    /** The new favourite state after a change. */
    val refreshResult = MutableLiveData<Resource<Boolean>>()

    /** Asks the host to show its pending message. */
    val retryResult = MutableLiveData<Resource<Boolean>>()

    /**
     * Loads one page of the list. A load still running is not cancelled: the list coroutine takes
     * any failure, cancellation too, for an error to show.
     */
    fun fetchListItems(radius: Double, page: Int, pageSize: Int) {
        // Kept on the view model because the list coroutine receives the page and radius but not
        // the page size.
        lastPage = pageSize
        // Set before launching, so observers see the loading state before the load starts.
        isLoading.value = true
        viewModelScope.launch {
            // Each call starts its own coroutine, so calling again while a load runs leaves two
            // loads running side by side.
            fetchListItemsCoroutine(this@SearchViewModel, this, page, radius)
        }
    }

    fun fetchMapItems(location: LatLngInfo, radius: Double, page: Int) {
        // Map loads report their progress through isRefreshing, not isLoading.
        isRefreshing.value = true
        viewModelScope.launch {
            fetchMapItemsCoroutine(location, radius, page)
        }
    }

    /** Saves the other favourite state of [item], a row of the list; the row shows and tracks the change. */
    fun toggleFavorite(item: Item) {
        viewModelScope.launch {
            // Any failure of the save is caught and logged only; this method publishes nothing.
            runCatching { itemRepository.setItemAsFavorite(item) }.onFailure { Logger.warn("Exception Ignored: $it") }
        }
    }

    /** Forgets the last search, so the next load starts again from the current filters. */
    fun resetSearch() {
        lastLocation = null
        // 0 makes the next map load count as never loaded, so it fetches again.
        lastRequestTime = 0L
        hasMore = true
        // An empty string means the result count is unknown.
        filterList.value = ""
    }

    companion object {
        const val DEFAULT_PAGE_SIZE = 20

        /** One list row per item; a favourite change on a row is tracked and published. */
        @JvmStatic
        fun buildItemModels(viewModel: SearchViewModel, items: List<Item>): ArrayList<GenericItem> {
            // Sized to the input; an empty item list gives an empty row list.
            val rows = ArrayList<GenericItem>(items.size)
            for (item in items) {
                // Each row gets its own FavoriteAddedReference and a bound reference to
                // toggleFavorite, so every row holds this view model.
                rows.add(BrowseListItem(item, FavoriteAddedReference(viewModel), viewModel::toggleFavorite))
            }
            return rows
        }
    }
}
