package com.app.tgtg.activities.main

import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import app.auth.Analytics
import app.order.LatestValueHolder
import app.order.LocationHelper
import app.repository.ServiceBundle
import app.repository.UserRepository
import app.repository.VoucherRepository
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import okhttp3.ResponseBody
import retrofit2.Response
import order.OrderRepository
import common.Resource
import androidx.lifecycle.viewModelScope
import app.main.handlers.cancelOrderCoroutine
import app.main.handlers.checkPushTokenCoroutine
import app.main.handlers.VoucherCheckCoroutine
import app.main.handlers.getActiveAndChangedOrders
import app.main.handlers.getRateableManufacturerOrders
import app.main.handlers.updateNewDeliveryItemsTooltipShown
import app.main.handlers.UserSettingsCoroutine
import app.order.AppSettingsManager
import app.order.UserDataManager
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.widgets.request.FavouriteWidgetRequest
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the main screen's repositories and results; each LiveData carries a Resource wrapping one
 * request's outcome.
 */
class MainActivityViewModel(
    val appRepository: ServiceBundle,
    val userRepository: UserRepository,
    val voucherRepository: VoucherRepository,
    val locationManager: LocationHelper,
    val orderRepository: OrderRepository,
    val notificationManager: NotificationManagerCompat,
    val analytics: Analytics,
    val analyticsManager: AnalyticsManager,
    val filtersRepository: LatestValueHolder
    ) : ViewModel() {
    var currentOrder: Order? = null

    /**
     * The pair holds two separate order lists delivered together in one result.
     */
    val ordersPairResult = androidx.lifecycle.MutableLiveData<Resource<Pair<List<Order>, List<Order>>>>()
    val ordersResult = androidx.lifecycle.MutableLiveData<Resource<List<Order>>>()
    val voucherListResult = androidx.lifecycle.MutableLiveData<Resource<List<VoucherDetails>>>()
    val vouchersResult = androidx.lifecycle.MutableLiveData<Resource<List<VoucherDetails> >>()
    val resultLiveData = androidx.lifecycle.MutableLiveData<Resource<Response<ResponseBody>>>()
    val responseBodyResult = androidx.lifecycle.MutableLiveData<Resource<ResponseBody?>>()
    val extraResponseBodyResult = androidx.lifecycle.MutableLiveData<Resource<ResponseBody?>>()

    val cancelOrderResult = androidx.lifecycle.MutableLiveData<Resource<CancelOrderState>>()
    var lastQuery: String? = null
    /**
     * These flags start false and are set from outside this class; shouldRefresh alone starts
     * true.
     */
    var orderStateFlag = false
    var voucherStateFlag = false
    var locationStateFlag = false
    var notificationStateFlag = false
    var filterStateFlag = false
    var shouldRefresh = true

    /**
     * Forwards directly to the analytics manager with the extra map unchanged.
     */
    fun trackEvent(event: AnalyticsEvent, extra: Map<String, Any?>) = analyticsManager.trackEvent(event, extra)

    /** The handlers' name for the analytics manager. */
    val analyticsTracker: AnalyticsManager get() = analyticsManager

    /** The session token the splash screen hands over (TOKEN extra). */
    var token: String? = null

    /** New parcels for the main screen to announce in a tooltip on Discover, posted by a refresh. */
    val tooltipEvent = androidx.lifecycle.MutableLiveData<List<String>>()

    /** The refreshed user, posted after each user-data refresh. */
    val settingsUpdate = androidx.lifecycle.MutableLiveData<UserData>()

    /** How many favourites have something for sale right now. */
    val favoritesForSaleCount = androidx.lifecycle.MutableLiveData<Int>()

    /** Set once the first resume has refreshed; later resumes refresh the user data. */
    var resumeRefreshDone = false

    /** Banner bookkeeping for one resume: orders and vouchers checked, banners still awaited. */
    var ordersChecked = false
    /** A user without vouchers has none to check. */
    var vouchersChecked = false
        get() = field || !userRepository.userData().hasAnyVouchers
    var waitingForBanners = true

    /** The voucher check: running, asked for again while running, and still owed to the banners. */
    var checkingVouchers = false
    var voucherCheckQueued = false
    var voucherCheckPending = false

    /** A popup or dialog of the main screen is up; the next one waits until it is cleared. */
    var isPopupShowing = false
    var isDialogPending = false

    /** The Discover tour runs from step 1 until it is finished at step 6. */
    val isTourRunning: Boolean
        get() = onboardingStep() in 1..5

    /**
     * The Discover tour's step, 0 before it started: Discover stores the tooltip step, one lower
     * than the tour step, per user under "_onboardingTooltipStep".
     */
    fun onboardingStep(): Int =
        AppConfig.userPreferences().getInt(AppConfig.userPrefix() + "_onboardingTooltipStep", -1) + 1

    /** A location is known once coordinates are stored (0.0 means none). */
    fun hasCurrentLocation(): Boolean = AppConfig.latitude != 0.0 || AppConfig.longitude != 0.0

    /** Stores the token handed over by the splash screen as the session's access token. */
    fun updateJwt(token: String) {
        UserDataManager.storeTokens(token, UserDataManager.refreshToken, null)
    }

    /** Active orders for the banners and orders whose collection time changed, into ordersPairResult. */
    fun updateOrders() {
        viewModelScope.launch(Dispatchers.IO) { getActiveAndChangedOrders() }
    }

    /** Refreshes the user and the settings, then tells the screen and checks the favourites. */
    fun refreshUserData() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                userRepository.refresh()
            } catch (e: Exception) {
                // The stored user stays in use.
            }
            val user = userRepository.userData()
            settingsUpdate.postValue(user)
            val newParcels = user.newManufacturerItemsForUser
            if (user.showManufacturerItems && !newParcels.isNullOrEmpty()) {
                tooltipEvent.postValue(newParcels)
            }
            refreshFavoritesForSale()
        }
    }

    /** The first resume: the settings, the push token and the favourites. */
    fun refreshAfterResume() {
        viewModelScope.launch(Dispatchers.IO) {
            UserSettingsCoroutine(this@MainActivityViewModel)
            checkPushTokenCoroutine(this@MainActivityViewModel)
            refreshFavoritesForSale()
        }
    }

    /** Parcels the user can still rate, fetched when the parcel tab shows. */
    fun refreshManufacturerItems() {
        viewModelScope.launch(Dispatchers.IO) { getRateableManufacturerOrders() }
    }

    /** Checks the active vouchers once; a check asked for while one runs is queued. */
    fun checkVouchersValidity() {
        if (checkingVouchers) {
            voucherCheckQueued = true
            voucherCheckPending = true
            return
        }
        checkingVouchers = true
        viewModelScope.launch(Dispatchers.Main) {
            VoucherCheckCoroutine(this@MainActivityViewModel)
            checkingVouchers = false
            if (vouchersChecked && ordersChecked) {
                waitingForBanners = false
            }
        }
    }

    /** Marks the new parcels as seen on the server, so their tooltip is not shown again. */
    fun newDismissClicked(itemIds: List<String>) {
        viewModelScope.launch(Dispatchers.IO) { updateNewDeliveryItemsTooltipShown(itemIds) }
    }

    suspend fun cancelOrder(order: Order) = cancelOrderCoroutine(this, order)

    private suspend fun refreshFavoritesForSale() {
        try {
            val favourites = appRepository.apiService.fetchFavoriteWidgets(
                FavouriteWidgetRequest(UserDataManager.userId())
            )
            favoritesForSaleCount.postValue(favourites.items.orEmpty().count { it.itemsAvailable > 0 })
        } catch (e: Exception) {
            // The tab keeps its last icon.
        }
    }
}
