/*
 * Holds the favourites tab's LiveData and the paging counters that the fragment reads and
 * advances. requestPage launches fetchListItemsContinuation with FavoritesExceptionHandler built
 * on this view model, so an uncaught failure of a page load reaches that handler. reset puts the
 * counters back before paging starts again from the first page. toggleFavoriteOptimistically runs
 * setFavoriteContinuation without that handler.
 */
package com.app.tgtg.activities.main.fragments.favorites

import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.discover.item.FavoritesExceptionHandler
import app.discover.item.ItemListAdapter
import app.discover.item.fetchListItemsContinuation
import app.discover.item.setFavoriteContinuation
import app.remote.api.RemoteApiService
import app.repository.EventRepository
import app.repository.ItemRepository
import com.app.tgtg.model.remote.item.response.Item
import common.Resource
import kotlinx.coroutines.launch
import listitems.ListItem
import state.ViewState

/**
 * Pages through the favourites bucket for the favourites tab. The fragment keeps the page counter
 * here (it survives the view) and each page's rows, title and error state are published as
 * single-use [Resource] events or plain values.
 */
class FragmentFavoritesViewModel(
    val itemRepository: ItemRepository,
    val eventRepository: EventRepository,
    val apiService: RemoteApiService,
    val analyticsRepository: AnalyticsManager = AnalyticsManager
) : ViewModel() {

    /** Rows of the page just loaded. */
    val favoriteItems = MutableLiveData<Resource<List<ListItem<Item>>>>()

    /** Whether the loading popup is shown. */
    val isLoading = MutableLiveData<Boolean>()

    /** Error state of the last failed load. */
    val itemsResult = MutableLiveData<Resource<ViewState?>>()

    /** Whether any favourite of the first page still has stock. */
    val errorResult = MutableLiveData<Boolean>()

    /** Title of the favourites bucket. */
    val messageText = MutableLiveData<String>()

    val pageSize = 50
    val maxPage = 10

    /**
     * Starts at 0, and reset sets it back to 0.
     */
    var currentPage = 0
    /**
     * reset leaves this flag unchanged.
     */
    var isRefreshing = false
    var isLastPage = false

    /** Starts over from the first page. */
    fun reset() {
        currentPage = 0
        isLastPage = false
    }

    /**
     * Only the page number is passed on; each call starts a new coroutine, and a request still
     * running is not cancelled.
     */
    fun requestPage(page: Int, adapter: ItemListAdapter) {
        // The handler is given this view model, so a failure can be published through the LiveData
        // above.
        viewModelScope.launch(FavoritesExceptionHandler(this)) {
            fetchListItemsContinuation(this@FragmentFavoritesViewModel, page)
        }
    }

    /** The row is already gone from the list; the server is told in the background. */
    fun toggleFavoriteOptimistically(item: Item) {
        // Launched without FavoritesExceptionHandler, unlike requestPage.
        viewModelScope.launch {
            setFavoriteContinuation(this@FragmentFavoritesViewModel, item)
        }
    }
}
