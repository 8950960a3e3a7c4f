package com.app.tgtg.activities.main.fragments.browse.viewmodel

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.order.LocationHelper
import app.repository.EventRepository
import app.repository.ItemRepository
import app.repository.UserRepository
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.Item
import common.Resource
import kotlinx.coroutines.launch
import mapsearch.fetchItemsCountCoroutine
import mapsearch.fetchListItemsCoroutine
import mapsearch.fetchMapItemsCoroutine
import mapsearch.setFavoriteOnMapCoroutine
import state.ViewState

/**
 * Shared by the browse tabs (list and map), the search screen and the filters sheet: it loads
 * items around the user's location with the stored filters and publishes the results.
 */
class SearchViewModel(
    val itemRepository: ItemRepository,
    val userRepository: UserRepository,
    val eventRepository: EventRepository?,
) : ViewModel() {

    val analyticsRepository: AnalyticsManager = AnalyticsManager

    /** The helper the item repository resolves locations with. */
    val locationManager: LocationHelper
        get() = itemRepository.locationManager

    val filtersRepository = SearchFilters()

    /** Page size of the last list or map request; the count request uses it too. */
    var lastPage = PAGE_SIZE

    /** Where the list was searched last; page 1 of the list looks it up again. */
    var lastLocation: LatLngInfo? = null

    /** States of the list search (no location, no internet, flagged...), each handled once. */
    val itemsResult = MutableLiveData<Resource<ViewState>>()

    /** The result count of the filters sheet as text, or "" when it could not be counted. */
    val filterList = MutableLiveData<String>()

    val isLoading = MutableLiveData<Boolean>()

    /** True when the last list page had no items at all, not even in the expanded radius. */
    val itemsList = MutableLiveData<Boolean>()

    /** Rows of the items found inside the radius. */
    val searchResults = MutableLiveData<ArrayList<Any?>>()

    /** Rows of the items found only after the radius was expanded. */
    val recentSearches = MutableLiveData<ArrayList<Any?>>()

    /** The new favourite state after a favourite change. */
    val refreshResult = MutableLiveData<Resource<Boolean>>()

    /** One page of map items; null when the server sent none. */
    val pageList = MutableLiveData<ArrayList<Item>>()

    /** A failed map request. */
    val errorResult = MutableLiveData<Resource<Throwable>>()

    /** True while the map loads its pages. */
    val isRefreshing = MutableLiveData<Boolean>()

    /** True when the map has nothing to show, which hides its item cards. */
    val isEmpty = MutableLiveData<Boolean>()

    /** When the map items were last loaded successfully (0 before the first load). */
    var lastRequestTime = 0L

    /** How long loaded map items count as fresh; the map reloads after twice this. */
    val timeoutMs = CACHE_TIMEOUT_MS

    /** Set when the browse screen wants the map to load again on its next resume. */
    var hasMore = false

    /** Set when a search or a new location was started, so the list reloads when shown. */
    var isSearching = false

    /** Loads one page of map items into [pageList]; [isRefreshing] is on until it is handled. */
    fun fetchMapItems(location: LatLngInfo, radius: Double, page: Int) {
        lastPage = PAGE_SIZE
        isRefreshing.value = true
        viewModelScope.launch {
            fetchMapItemsCoroutine(location, radius, page)
        }
    }

    /** Loads page [page] of the list, [pageSize] items around the user within [radius] km. */
    fun fetchListItems(radius: Double, page: Int, pageSize: Int) {
        lastPage = pageSize
        isLoading.value = true
        viewModelScope.launch {
            fetchListItemsCoroutine(this@SearchViewModel, this, page, radius)
        }
    }

    /** Counts the items the current filters find around the user; the count comes as [filterList]. */
    fun fetchItemsCount() {
        viewModelScope.launch {
            fetchItemsCountCoroutine(this@SearchViewModel, this)
        }
    }

    /**
     * Starts the search over after the filters or the location changed: the list looks the
     * location up again, the map's loaded items count as stale and the list reloads when shown.
     */
    fun resetSearch() {
        lastLocation = null
        lastRequestTime = 0L
        isSearching = true
    }

    /** Flips the item's favourite state on the server; the result comes through [refreshResult]. */
    fun setFavorite(item: Item) {
        viewModelScope.launch {
            setFavoriteOnMapCoroutine(item)
        }
    }

    companion object {
        const val PAGE_SIZE = 400
        const val CACHE_TIMEOUT_MS = 5 * 60 * 1000L

        /** The list rows for the given items, in the server's order. */
        @JvmStatic
        fun buildItemModels(viewModel: SearchViewModel, items: List<Item>): ArrayList<Any?> {
            val rows = ArrayList<Any?>(items.size)
            rows.addAll(items)
            return rows
        }
    }
}
