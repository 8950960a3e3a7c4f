package com.app.tgtg.activities.itemview

import android.os.Handler
import android.os.Looper
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import analytics.ImpressionContextType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import impressions.ImpressionHelper
import app.auth.hasStock
import app.auth.TimeFormatter
import app.itemview.callbacks.fetchNearByBucket
import app.repository.ReloadItemCoroutine
import app.api.errors.FlaggedException
import app.order.LatestValueHolder
import app.order.LocationHelper
import app.repository.EventRepository
import app.repository.ItemRepository
import app.repository.UserRepository
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class ItemViewViewModel(
    internal val itemRepository: ItemRepository,
    internal val userRepository: UserRepository,
    private val analyticsManager: AnalyticsManager,
    val savedStateHandle: SavedStateHandle,
    internal val locationManager: LocationHelper,
    private val eventRepository: EventRepository,
    private val impressionHelper: ImpressionHelper,
    internal val filtersRepository: LatestValueHolder
) : ViewModel() {

    val item = MutableLiveData<Item>()
    val itemLiveData: LiveData<Item> = item

    internal val isLoading = MutableLiveData<Boolean>()
    val isLoadingLiveData: LiveData<Boolean> = isLoading
    val loadingState: LiveData<Boolean> = isLoading

    private val itemLoaded = MutableLiveData<Boolean>()
    val itemLoadedLiveData: LiveData<Boolean> = itemLoaded

    internal val favoriteStatus = MutableLiveData<Boolean>()
    val favoriteStatusLiveData: LiveData<Boolean> = favoriteStatus

    /** The item's favourite state after the user changed it here. */
    val addFavoriteStatus: LiveData<Boolean> = favoriteStatus

    private val showError = MutableLiveData<Boolean>()
    val showErrorLiveData: LiveData<Boolean> = showError
    val errorState: LiveData<Boolean> = showError

    /** Set when the item could not be loaded because the user has chosen no location yet. */
    val missingLocation = MutableLiveData<Boolean>()

    /** Set to false when the item could not be found; the screen then closes. */
    private val loadResult = MutableLiveData<Boolean>()
    val storeLoadResult: LiveData<Boolean> = loadResult

    /** Whether the item's details page is on screen; its close button clears it. */
    val isItemDetailsVisible = MutableLiveData<Boolean>()

    /** The screen's analytics, for its click handlers. */
    val analytics: AnalyticsManager
        get() = analyticsManager

    val similarItems = MutableLiveData<List<Item>>()
    val similarItemsLiveData: LiveData<List<Item>> = similarItems

    // Whether the item screen is showing; its close buttons clear it before going back.
    val isActive = MutableLiveData<Boolean>(true)

    var isLoaded: Boolean = false
    var canPurchase: Boolean = false
    var isPending: Boolean = false
    var isLastChance: Boolean = false
    var hasSuggestion = false

    /** Whether checkout may still open by itself; cleared once the user opened it, so it opens once. */
    var autoOpenCheckout = false

    /** Whether the page's bottom status bar is slid in. */
    var isBottomStatusVisible = false

    /** Set when the item may have changed while another screen was on top; the page then loads it again. */
    var shouldRefresh = false

    /** Loads the item again and clears [shouldRefresh]. */
    fun refresh() {
        shouldRefresh = false
        loadItem()
    }

    fun openItemDetail(item: Item, campaignId: String?) {
        val impression = impressionHelper.createImpression(item, ImpressionContextType.DETAIL, campaignId = campaignId)
        eventRepository.addImpression(impression)
    }

    fun loadItem() {
        // An empty id shows the error but still starts the load. A missing id also shows it, then
        // the coroutine returns early without loading.
        if (savedStateHandle.get<String>("item_id").isNullOrEmpty()) {
            showError.value = true
        }
        // viewModelScope is tied to this ViewModel, so clearing it cancels an unfinished load and
        // the CancellationException branch runs.
        viewModelScope.launch {
            try {
                val itemId = savedStateHandle.get<String>("item_id") ?: return@launch
                val item = ReloadItemCoroutine(itemRepository, itemId).reloadItem()
                handleItemLoaded(item)
                isLoaded = true
                itemLoaded.value = true
                // With stock the spinner stops and the purchasable-item event fires; without stock
                // it stays on while similar items are fetched.
                if (this@ItemViewViewModel.item.value!!.hasStock()) {
                    isLoading.value = false
                    trackItemPresented(this@ItemViewViewModel.item.value!!)
                } else {
                    // A separate coroutine, so fetching similar items does not delay the
                    // screen-opened tracking below.
                    viewModelScope.launch {
                        fetchNearByBucket()
                    }
                    isLoading.value = true
                }
                // The screen event runs 500 ms later on the main thread and reads whatever item is
                // current at that moment.
                Handler(Looper.getMainLooper()).postDelayed({
                    trackScreenOpened()
                }, 500)

            } catch (e: CancellationException) {
                // Loading is cleared before rethrowing, so cancellation still propagates to the
                // scope.
                isLoading.value = false
                throw e
            } catch (e: Throwable) {
                isLoading.value = false
                // An item is loaded for the user's chosen location: without one the page says so
                // and closes.
                if (e is FlaggedException) missingLocation.value = true
                // A failed load shows the error only when a deeplink id was passed; otherwise the
                // screen stays without content.
                showError.value = savedStateHandle.get<String>("deeplink_id") != null || e is FlaggedException
            }
        }
        // Set after launch; assignments made inside the coroutine after it suspends replace this
        // value.
        isLoading.value = true
    }

    fun trackEvent(event: AnalyticsEvent, values: Map<String, Any?>? = null) {
        analyticsManager.trackEvent(event, values)
    }

    /**
     * Does nothing until an item has loaded. Absent saved-state keys fall back to "None", "none",
     * "" or false.
     */
    fun trackScreenOpened() {
        item.value?.let { item ->
            analyticsManager.trackEvent(
                AnalyticsEvent.SCREEN_ITEM, hashMapOf(
                    "Available_Stock" to item.itemsAvailable,
                    "Packaging_Type" to item.information.packagingOption?.name,
                    "Manufacturers_Item" to item.store.isManufacturer,
                    "Item_Category" to (item.information.itemCategory ?: "UNKNOWN"),
                    "Discover_Bucket" to (savedStateHandle.get<String>("fillerType") ?: "None"),
                    "Has_Suggestion" to hasSuggestion,
                    "Opened_From" to (savedStateHandle.get<String>("openedFrom").orEmpty()),
                    "Opened_From_Deeplink" to (savedStateHandle.get<Boolean>("isFromDeeplink") ?: false),
                    "deeplink_source" to (savedStateHandle.get<HashMap<String, String>>("deeplinkParametersMap")?.get("source")
                        ?: "none"),
                    "deeplink_campaign_id" to (savedStateHandle.get<HashMap<String, String>>("deeplinkParametersMap")?.get("campaign_id")
                        ?: "none"),
                    "Future_Item" to (item.pickupInterval.intervalStart?.let { !TimeFormatter.isToday(it) } ?: false),
                    "Item_Id" to item.information.itemId.orEmpty(),
                    "Store_Id" to item.store.store_id.orEmpty(),
                    "Item_Type" to item.itemTypeForTrackingValue(),
                )
            )
        }
    }

    /**
     * A null result leaves the current item and purchase flags unchanged.
     */
    private fun handleItemLoaded(loadedItem: Item?) {
        if (loadedItem == null) loadResult.value = false
        loadedItem?.let {
            item.value = it
            // Purchase window closes within the next hour
            val millisUntilEnd = TimeFormatter.toMillis(it.purchaseEnd) - TimeFormatter.now()
            if (millisUntilEnd < 60 * 60 * 1000 && millisUntilEnd > 0) {
                canPurchase = false
                isLastChance = true
            }
        }
    }

    private fun trackItemPresented(loadedItem: Item) {
        analyticsManager.trackEvent(AnalyticsEvent.CORE_AVAILABLE_PRODUCT_PRESENTED, mapOf("Manufacturers_Item" to loadedItem.store.isManufacturer,
            "Item_Type" to loadedItem.itemTypeForTrackingValue()))
    }
}
