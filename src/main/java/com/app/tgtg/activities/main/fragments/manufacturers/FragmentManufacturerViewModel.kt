/*
 * Loads pages of manufacturer items for a list screen and reports progress, results and errors
 * through four LiveData streams. fetchListItems checks the paging flags, then on the IO dispatcher
 * looks up a location and, if one is known, hands off to fetchItemsPage. That method builds the
 * request from the current user, maps the response into Item objects, posts them and sets
 * lastPageLoaded. isLoading and lastPageLoaded are mutable state written both by the calling
 * thread and by the IO coroutine. Stock analytics go out only for the first page, and order
 * ratings are sent separately.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import app.manufacturer.details.ManufacturerItemAdapter
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remote.api.RemoteApiService
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import config.AppConfig
import app.api.errors.FlaggedException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listitems.ListItem
import app.order.LocationHelper
import app.repository.EventRepository
import app.repository.ItemRepository
import app.repository.UserRepository
import common.Resource
import state.ViewState

class FragmentManufacturerViewModel(
    private val itemRepository: ItemRepository,
    private val userRepository: UserRepository,
    private val locationManager: LocationHelper,
    val analytics: AnalyticsManager,
    private val eventRepository: EventRepository,
    private val apiService: RemoteApiService
) : ViewModel() {

    val loadingLiveData = MutableLiveData<Boolean>()
    val itemsLiveData = MutableLiveData<Resource<List<ListItem<Item>>>>()
    val stateLiveData = MutableLiveData<Resource<ViewState>>()
    val messageLiveData = MutableLiveData<String>()

    /**
     * firstPage is 1 while currentPage starts at 0; nothing in this class assigns currentPage, so
     * it keeps whatever value is set on this public var.
     */
    val firstPage = 1
    val pageSize = 50
    var currentPage = 0
    val prefetchThreshold = 10
    /**
     * Set to true on entry to fetchListItems and set back to false by the early return, the catch
     * block and fetchItemsPage's finally block.
     */
    var isLoading = false
    var lastPageLoaded = false

    fun fetchListItems(currentPage: Int, pagingManufacturerAdapter: ManufacturerItemAdapter) {
        isLoading = true
        // This checks the stored currentPage property, not the parameter of the same name, so a
        // later page is skipped once lastPageLoaded has been set.
        if (this@FragmentManufacturerViewModel.currentPage > firstPage && lastPageLoaded) {
            isLoading = false
            return
        }
        // Posted only after the guard passes, so a skipped call leaves the loading indicator
        // untouched.
        loadingLiveData.postValue(true)
        this@FragmentManufacturerViewModel.viewModelScope.launch(Dispatchers.IO) {
            try {
                val location = locationManager.fetchLatLng()
                // A zero location means no usable location is known yet
                if (location == null || location == LatLngInfo(0.0, 0.0)) {
                    stateLiveData.postValue(Resource(ViewState.ViewStateLoading {}))
                    return@launch
                }
                fetchItemsPage(this@FragmentManufacturerViewModel, currentPage, pagingManufacturerAdapter)
            } catch (exception: Throwable) {
                isLoading = false
                loadingLiveData.postValue(false)
                // Only a FlaggedException turns into a view state; any other throwable just clears
                // the loading flags. A true flag means LocationRequired, otherwise the stored
                // location name decides between NoSelectedLocation and the loading state.
                val isErrorTriggered = exception as? FlaggedException
                if (isErrorTriggered != null) {
                    if (isErrorTriggered.flag) {
                        stateLiveData.postValue(Resource(ViewState.LocationRequired))
                    } else {
                        val isNoLocationSelected = AppConfig.selectedLocationName().equals(
                            "No selected location",
                            ignoreCase = true
                        )
                        if (isNoLocationSelected) {
                            stateLiveData.postValue(Resource(ViewState.NoSelectedLocation))
                        } else {
                            stateLiveData.postValue(Resource(ViewState.ViewStateLoading {}))
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the rating of a delivered order; a failure is dropped, the card is gone from the list
     * either way.
     */
    fun sendNpsRating(orderId: String, rating: OrderRatingItem) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                apiService.rateOrder(orderId, rating)
            } catch (exception: Exception) {
                // A null exception message is posted as an empty string.
                messageLiveData.postValue(exception.message ?: "")
            }
        }
    }

    private fun sendStockAnalytics(hasStock: Boolean) {
        val values = mapOf(
            "About_Magic_Parcel_Shown" to true,
            "Has_Stock" to hasStock
        )

        // Both keys go out in one SCREEN_DELIVERY event, with About_Magic_Parcel_Shown always
        // true.
        analytics.trackEvent(AnalyticsEvent.SCREEN_DELIVERY, values)
    }

    companion object {
        private suspend fun fetchItemsPage(
            viewModel: FragmentManufacturerViewModel,
            currentPage: Int,
            adapter: ManufacturerItemAdapter
        ) {
            // items starts empty so that, when the request fails, the finally block sees an empty
            // list and reports hasStock as false.
            adapter.startLoading()
            var items = emptyList<Item>()
            try {
                val request = ManufacturerItemsRequest(
                    viewModel.userRepository.currentUser().userId,
                    viewModel.userRepository.currentUser().countryIso,
                    viewModel.pageSize,
                    currentPage
                )
                val response = viewModel.apiService.fetchManufacturerItems(request)
                val manufacturerItems = response.manufacturerItems
                // With pageSize 50, a response of 30 items gives 30 < 50, so this is the last
                // page. A full page of 50 also ends paging once the stored currentPage exceeds
                // prefetchThreshold, for example at 11 > 10. A null list makes the !! throw, which
                // the catch below turns into GenericError.
                viewModel.lastPageLoaded = manufacturerItems?.size!! < viewModel.pageSize ||
                    viewModel.currentPage > viewModel.prefetchThreshold
                items = manufacturerItems!!.map { manufacturerItem ->
                    Item(
                        information = manufacturerItem.itemInformation,
                        store = manufacturerItem.storeInformation,
                        itemsAvailable = manufacturerItem.itemsAvailable,
                        favorite = manufacturerItem.favorite,
                        distance = manufacturerItem.distance,
                        soldOutAt = manufacturerItem.soldOutAt,
                        purchaseEnd = manufacturerItem.purchaseEnd,
                        userPurchaseLimit = manufacturerItem.userPurchaseLimit,
                        itemIsNew = manufacturerItem.newItem
                    )
                }
                // Only this page's items are posted, each wrapped as ListItem(item, 1).
                viewModel.itemsLiveData.postValue(Resource(
                    items.map { item ->
                        ListItem(item, 1)
                    }))
            } catch (ex: Exception) {
                // UnknownHostException maps to NoInternetError; every other Exception, including a
                // failed !!, maps to GenericError.
                viewModel.stateLiveData.postValue(Resource(
                    when (ex) {
                        is UnknownHostException -> ViewState.NoInternetError
                        else -> ViewState.GenericError
                    }
                ))
            } finally {
                viewModel.isLoading = false
                viewModel.loadingLiveData.postValue(false)
                // This compares the currentPage parameter, not the stored property, so analytics
                // are sent whenever page 1 is requested, including after a failure.
                if (currentPage == viewModel.firstPage) {
                    viewModel.sendStockAnalytics(hasStock = hasAvailableItems(items))
                }
            }
        }

        /**
         * Returns true if at least one item is outside SOLD_OUT, SALES_ENDED and INACTIVE_TODAY
         * and has itemsAvailable > 0. For example, a SOLD_OUT item with 5 left plus an item in
         * another state with 0 left gives false.
         */
        private fun hasAvailableItems(items: List<Item>) = 
            items.isNotEmpty() && 
                items.any { 
                    when (it.itemState) {
                        ItemState.SOLD_OUT,
                        ItemState.SALES_ENDED,
                        ItemState.INACTIVE_TODAY -> false
                        else -> it.itemsAvailable > 0
                    }
                }
    }
}
