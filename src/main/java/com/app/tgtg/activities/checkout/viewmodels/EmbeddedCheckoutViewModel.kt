package com.app.tgtg.activities.checkout.viewmodels

import androidx.activity.q_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import analytics.AnalyticsEvent
import analytics.AnalyticsManager

import app.checkout.coroutines.CreateOrderContinuation
import app.repository.UserRepository

import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.ListOptionType
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import androidx.lifecycle.MutableLiveData as MutableLiveValue
import app.checkout.coroutines.FetchPaymentMethodsContinuation
import app.checkout.coroutines.UpdateUserAddressCoroutine
import app.checkout.coroutines.DeleteCardContinuation
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.response.CreateOrderResponse.CreateOrderState
import com.app.tgtg.model.remote.payment.response.PaymentMethodsState

import payment.PaymentRepository

import java.util.concurrent.TimeUnit

/**
 * View model of the embedded checkout.
 *
 * Loads price calculations, starts order creation, polls the order status
 * and cancels pending orders. Item, order id, price calculations and the
 * selected payment option are kept in the [SavedStateHandle].
 */
class EmbeddedCheckoutViewModel(
    val state: SavedStateHandle,
    val userRepo: UserRepository,
    val analytics: AnalyticsManager,
    val paymentRepo: PaymentRepository,
) : ViewModel() {

    /**
     * Event Streams
     * Lazy initialization prevents unnecessary allocations until first use.
     */
    val refreshEvents by lazy { MutableLiveValue<Any>() }
    val errors by lazy { MutableLiveValue<Throwable>() }
    val messageEvents by lazy { MutableLiveValue<Throwable>() }
    val paymentEvents by lazy { MutableLiveValue<Any>() }
    val checkoutEvents by lazy { MutableLiveValue<Any>() }
    val timeoutEvents by lazy { MutableLiveValue<Boolean>() }
    val loadingEvents by lazy { MutableLiveValue<Any>() }
    val dialogEvents by lazy { MutableLiveValue<Any>() }
    val cartEvents by lazy { MutableLiveValue<Any>() }
    val abortEvents by lazy { MutableLiveValue<Any>() }

    /**
     * Checkout State
     */
    var paymentMethodsResponse: PaymentMethodsResponse? = null

    /** The Google Pay method, once the device said it can pay with it. */
    var googlePayPaymentMethods: PaymentMethods? = null
    var orderCancelFailed = false
    var priceCalculationsLoaded = false
    var defaultPaymentMethod: PaymentMethods? = null
    val isReady = true
    var trackedScreen = false
    var paymentFlag = false
    var addressValidation: UserAddressValidationResponse? = null
    var unusedText: String? = null
    var unusedAddress: UserAddress? = null
    var unusedAddressTwo: UserAddress? = null
    var pollAttempts = 1


    /**
     * Fetches Price Calculations
     * Returns the cached price calculation for the given quantity. If none is cached,
     * the calculations are fetched (blocking) and stored in the state.
     * Returns null if the item has no id or the fetch fails.
     */
    fun getPriceCalculation(quantity: Int): PriceCalculation? {
        // Without an item id no fetch is possible, so an error is published and null returned
        // before the cache is checked.
        val itemId = item?.information?.itemId
        if (itemId == null) {
            errors.setValue(Exception())
            return null
        }
        // The cache is keyed by quantity. A stored list without this quantity falls through to a
        // new fetch.
        val priceCalculation: PriceCalculation? = state.get<List<PriceCalculation>>("priceCalculations")?.firstOrNull { it.quantity == quantity }
        if (priceCalculation != null) {
            return priceCalculation
        }
        var priceCalculations: List<PriceCalculation>? = null
        // runBlocking blocks the calling thread until the fetch finishes or fails. The request
        // itself runs on Dispatchers.IO, so the caller waits for the whole network call.
        runBlocking {
            try {
                val price = async(Dispatchers.IO) {
                    // A voucher that pays for the order is taken off the price.
                    paymentRepo.getPriceCalculations(item?.information?.itemId!!, hasVoucherPaymentMethod())
                }
                // The list is stored before returning so later calls for any quantity in it hit
                // the cache at line 97. A failed fetch stores nothing, so the next call fetches
                // again.
                state["priceCalculations"] = price.await()?.prices
                priceCalculations = price.await()?.prices
            } catch (e: Exception) {
                // A failed fetch leaves no price calculation
                priceCalculations = null
            }
        }
        // This is set only when the fetch returned price calculations, so after a failed fetch
        // formattedPrice does not call getPriceCalculation and block again.
        if (priceCalculations != null) {
            priceCalculationsLoaded = true
        }
        return priceCalculations?.firstOrNull { it.quantity == quantity }
    }

    /**
     * Track Event with Analytics
     * Forwards the event and its fields to the analytics manager.
     */
    fun trackEvent(event: AnalyticsEvent, fields: Map<String, Any?>?) {
        analytics.trackEvent(event, fields)
    }

    /**
     * Computed Properties
     * Quick accessors for common queries without async operations.
     */
    val item: Item?
        get() = state["item"]
    val orderId: String?
        get() = state["orderId"]
    val paymentMethods: ArrayList<PaymentMethods>?
        get() = paymentMethodsResponse?.paymentMethods?.let { ArrayList(it) }
    val savedPaymentMethods: ArrayList<PaymentMethods>?
        get() = paymentMethods?.filterTo(ArrayList()) {
            // Only ACTIVE saved cards count here and in hasSavedPaymentMethod.
            it.providerType == "adyenSavedPaymentMethod" && it.cardStatus == CardStatus.ACTIVE
        }
    val selectedPaymentOption: PaymentMethods?
        get() = state.get("selectedPaymentOption")

    /**
     * Cancel Pending Order
     * Aborts the order whose id is stored in the state, publishes the resulting
     * state and removes the order id. Does nothing without an order id.
     */
    fun cancelOrder() {
        val orderId = state.get<String>("orderId")
        // An empty id is treated the same as a missing one.
        if (orderId.isNullOrEmpty()) {
            return
        }
        viewModelScope.launch {
            try {
                // The id is read again from the state inside the coroutine, not taken from the
                // local checked above.
                val response = paymentRepo.cancelOrder(state.get<String>("orderId")!!)
                abortEvents.postValue(response.state)
                // The id is removed only after a successful cancel. On failure it stays in the
                // state and orderCancelFailed is set, so a later call can try again.
                state.remove<String>("orderId")
            } catch (e: Exception) {
                orderCancelFailed = true
                errors.postValue(e)
            }
        }
    }

    /**
     * Create New Order
     * Starts order creation in the view model scope.
     */
    fun createOrder(isPayable: Boolean) {
        viewModelScope.launch { CreateOrderContinuation(this@EmbeddedCheckoutViewModel, isPayable) }
    }

    /**
     * Converts the payment methods into a list of [PaymentMethodWrapper]s.
     * Saved payment methods come first, followed by a [ListOptionType.HEADER]
     * divider if there is at least one, then all other payment methods.
     */
    fun paymentMethodWrappers(): ArrayList<PaymentMethodWrapper> {
        val wrappers = ArrayList<PaymentMethodWrapper>()

        // Unlike savedPaymentMethods, this includes saved methods whatever their card status.
        val savedWrappers = paymentMethods?.mapNotNull {
            if (it.providerType == "adyenSavedPaymentMethod") {
                PaymentMethodWrapper(it, ListOptionType.PAYMENT_OPTION)
            } else {
                null
            }
        }?.toMutableList() ?: mutableListOf()
        val otherWrappers = paymentMethods?.mapNotNull {
            if (it.providerType != "adyenSavedPaymentMethod") {
                PaymentMethodWrapper(it, ListOptionType.PAYMENT_OPTION)
            } else {
                null
            }
        }?.toMutableList() ?: mutableListOf()

        // The HEADER divider is added only when at least one saved method exists, so the list
        // never starts with a lone divider.
        if (savedWrappers.size > 0) {
            wrappers.addAll(savedWrappers)
            wrappers.add(PaymentMethodWrapper(null, ListOptionType.HEADER))
        }
        wrappers.addAll(otherWrappers)

        return wrappers
    }

    /**
     * Get store name and branch, or an empty string if unavailable.
     */
    fun storeName(): String {
        return item?.store?.storeNameAndBranch ?: ""
    }

    /**
     * Formatted price including taxes for the given quantity,
     * or an empty string while price calculations aren't loaded.
     */
    fun formattedPrice(quantity: Int): String {
        // Price calculations are never fetched from here before the first load. Until then the
        // price stays empty.
        return if (priceCalculationsLoaded) {
            q_2.N(getPriceCalculation(quantity)?.priceIncludingTaxes, 1)
        } else {
            ""
        }
    }

    /**
     * Get list of voucher payment methods, excluding fake doors.
     * Returns all payment methods where paymentProvider == "VOUCHER" and
     * paymentType is not FAKE_DOOR, or null if payment methods aren't loaded.
     */
    fun voucherPaymentMethods(): ArrayList<PaymentMethods>? {
        return paymentMethods?.filterTo(ArrayList()) {
            // FAKE_DOOR entries are excluded, matching hasVoucherPaymentMethod.
            it.paymentProvider == "VOUCHER" && it.paymentType != PaymentType.FAKE_DOOR
        }
    }

    /**
     * Check if order has saved payment methods available.
     * Returns true if any payment method has providerType == "adyenSavedPaymentMethod"
     * and cardStatus == CardStatus.ACTIVE.
     */
    fun hasSavedPaymentMethod(): Boolean {
        return paymentMethods?.any {
            it.providerType == "adyenSavedPaymentMethod" && it.cardStatus == CardStatus.ACTIVE
        } ?: false
    }

    /**
     * Check if order has voucher payment methods available.
     * Returns true if any payment method has paymentProvider == "VOUCHER"
     * and paymentType != PaymentType.FAKE_DOOR.
     */
    fun hasVoucherPaymentMethod(): Boolean {
        return paymentMethods?.any {
            it.paymentProvider == "VOUCHER" && it.paymentType != PaymentType.FAKE_DOOR
        } ?: false
    }

    /**
     * Check if item is a charity item.
     * Returns true if item.itemType == "CHARITY".
     */
    fun isCharityItem(): Boolean {
        return item?.itemType == "CHARITY"
    }

    /**
     * Check if item is from a manufacturer.
     * Returns the result of item.store?.isManufacturer.
     */
    fun isManufacturer(): Boolean {
        // A missing item or store yields false.
        return item?.store?.isManufacturer == true
    }

    /**
     * Store the selected payment method.
     */
    fun selectPaymentMethod(selectedPaymentMethod: PaymentMethods) {
        // The selection is kept in the SavedStateHandle, so it outlives process recreation
        // together with the item and order id.
        state["selectedPaymentOption"] = selectedPaymentMethod
    }

    /**
     * Tracks the checkout screen once, for quantity 1 after price calculations are loaded.
     */
    fun trackScreen(quantity: Int) {
        // Only quantity 1 is tracked, and only once per view model, after prices have loaded.
        if (quantity != 1 || trackedScreen || !priceCalculationsLoaded) {
            return
        }
        analytics.trackEvent(
            AnalyticsEvent.SCREEN_CHECKOUT,
            hashMapOf(
                "Available_Stock" to (item?.itemsAvailable ?: 0),
                "Has_Purchase_Limit" to (item?.userPurchaseLimit != 0),
                "Has_Default_Payment_Method" to (defaultPaymentMethod != null),
                "Is_Saved_Payment_Method " to if (defaultPaymentMethod?.paymentProvider == "adyenSavedPaymentMethod") true else null,
                "Payment_Method" to null,
                "Payment_Provider" to null,
                "Manufacturers_Item" to isManufacturer(),
                "3DS_Error_Message" to userRepo.appSettingsManager.getAppSettings().showCardIssueWarning,
                "Item_Id" to (item?.information?.itemId ?: ""),
                "Store_Id" to (item?.store?.store_id ?: ""),
                "Item_Type" to item?.itemTypeForTrackingValue(),
            )
        )
        // This user property is set together with the screen event, so it is also sent only once.
        analytics.setAmplitudeUserProperties(
            mapOf(
                "No_Default_Or_Saved_Payment_Method" to (defaultPaymentMethod == null)
            )
        )
        // The flag is set after both calls, so an exception in tracking leaves the screen
        // untracked.
        trackedScreen = true
    }

    /**
     * Poll order status, increasing the delay between attempts.
     * Stops when the order reaches a final state, after 30 minutes, or on error.
     */
    suspend fun pollOrderStatus(isVoucherPayment: Boolean, orderId: String) {
        val startTime = System.currentTimeMillis()
        val timeoutMillis = TimeUnit.MINUTES.toMillis(30L)

        // The first check runs immediately. Later delays grow by one second each time: 1000, 2000,
        // 3000, 4000, 5000 ms. Once the delay reaches 5000 it stays there.
        var delayMs = 0L
        while (true) {
            delay(delayMs)
            try {
                val order = paymentRepo.getOrderStatus(orderId)
                // Check final states
                when (order.state) {
                    OrderInfo.OrderInfoState.RESERVED -> {
                        // The posted value is true only for a voucher payment when a default
                        // payment method exists. Otherwise false is posted for a reservation.
                        val saved = isVoucherPayment && defaultPaymentMethod != null
                        checkoutEvents.postValue(saved)
                        break
                    }
                    // These states end polling silently. Only RESERVED, timeout and errors produce
                    // an event.
                    OrderInfo.OrderInfoState.PAID,
                    OrderInfo.OrderInfoState.REDEEMED,
                    OrderInfo.OrderInfoState.ABORTED,
                    OrderInfo.OrderInfoState.USER_ABORTED,
                    OrderInfo.OrderInfoState.CANCELLED -> {
                        break
                    }
                    else -> {
                        // Check if timeout exceeded
                        val elapsedTime = System.currentTimeMillis() - startTime
                        // Elapsed time is measured from the start of polling and includes the
                        // delays. It is only checked while the order is in a non-final state, so a
                        // final state always wins over the timeout.
                        if (elapsedTime > timeoutMillis) {
                            timeoutEvents.postValue(true)
                            break
                        }

                        // Increase the delay before the next attempt, up to 5 seconds
                        if (delayMs <= 4000) {
                            delayMs += 1000
                        }
                    }
                }
            } catch (error: Throwable) {
                // Any failure of a single status request ends polling. There is no retry on error.
                errors.setValue(error)
                break
            }
        }
    }

    /*
     * What the checkout sheet, its actions and the order coroutines use: the sheet's choices
     * (donation, quantity, chosen method) and the streams it observes.
     */

    /** True when the sheet was opened from the donation screen. */
    var isDonation: Boolean = false

    /** The method the sheet pays with without showing the list (voucher, saved card, Google Pay, charity). */
    var savedPaymentMethod: PaymentMethods? = null

    /** The quantity (or donation amount 1 to 3) chosen on the sheet. */
    var selectedQuantity: Int = 1

    /** The quantity the order is created for. */
    val quantity: Int
        get() = selectedQuantity

    /** Set by the error observer while an error is shown, so the next error does not reset the sheet. */
    var errorShown = false

    /** True once a delivery address is chosen for a delivered (manufacturer) item. */
    var isDeliverySelected = false

    /** The sheet may load payment methods and take a payment. */
    val isReadyToPay: Boolean
        get() = isReady

    /** The Braintree client token of the last payment methods response, null without Braintree. */
    var brainTreeToken: String? = null

    /** The address the last created order is delivered to. */
    var userAddress: UserAddress? = null

    /** Whether the order being created goes straight to payment (true) or to the methods list. */
    private var paymentSelected = false

    val savedStateHandle: SavedStateHandle
        get() = state

    val userRepository: UserRepository
        get() = userRepo

    val paymentRepository: PaymentRepository
        get() = paymentRepo

    /** The outcome of cancelling the pending order. */
    val abortState = lazy { MutableLiveValue<AbortState>() }

    /** A create-order outcome other than success. */
    val orderState = lazy { MutableLiveValue<CreateOrderState>() }

    val createOrderState: MutableLiveValue<CreateOrderState>
        get() = orderState.value

    /** The payment methods of the item, once loaded. */
    val paymentOptionsLive = lazy { MutableLiveValue<List<PaymentMethods>>() }

    /** The order is reserved: true pays with the chosen method, false shows the methods list. */
    val paymentReady = lazy { MutableLiveValue<Boolean>() }

    /** An error without a message of its own. */
    val undefinedError = lazy { MutableLiveValue<Boolean>() }

    /** The outcome of deleting a saved card: success and the card's row in the list. */
    val removeItem = lazy { MutableLiveValue<Pair<Boolean, Int>>() }

    val deleteCardState: MutableLiveValue<Pair<Boolean, Int>>
        get() = removeItem.value

    /** The state of the last payment methods response. */
    val paymentMethodsState = lazy { MutableLiveValue<PaymentMethodsState?>() }

    fun errors(): MutableLiveValue<Throwable> = errors

    val errorLive: MutableLiveValue<Throwable>
        get() = errors

    /*
     * The delivery address of a delivered (manufacturer) item, as the checkout dialog and the
     * address validation use it.
     */

    fun checkoutItem(): Item? = item

    /** The address passed the server's check and was kept: the dialog moves on to the overview. */
    val addressSavedEvent = MutableLiveValue<Boolean>()

    val validationSuccess: MutableLiveValue<Boolean>
        get() = addressSavedEvent

    var selectedAddress: UserAddress?
        get() = userAddress
        set(value) {
            userAddress = value
        }

    /** The server's answer when it could not verify the address. */
    val addressValidationEvent = MutableLiveValue<UserAddressValidationResponse>()

    val validationResult: MutableLiveValue<UserAddressValidationResponse>
        get() = addressValidationEvent

    /** The last answer of the address check, shown on the form when the user goes back to it. */
    var validationResponse: UserAddressValidationResponse?
        get() = addressValidation
        set(value) {
            addressValidation = value
        }

    /** An address the form is to show once, before the kept one. */
    var pendingAddress: UserAddress? = null

    /** The error of the last address check, if any. */
    var addressError: Throwable? = null

    /**
     * The method the order overview pays with (a voucher or a saved card it chose); without one the
     * dialog sends the user to the list of methods.
     */
    val checkoutResult: PaymentMethods?
        get() = selectedPaymentMethod

    /** Has the server check [address] for the reserved order and keep it when it is valid. */
    fun updateUserAddress(address: UserAddress?) {
        address ?: return
        viewModelScope.launch { UpdateUserAddressCoroutine(this@EmbeddedCheckoutViewModel, address)() }
    }

    /** Ends what the payment sheet shows as loading. */
    fun stopLoading() {
        loadingEvents.postValue(false)
    }

    fun logEvent(event: AnalyticsEvent, fields: Map<String, Any?>?) = trackEvent(event, fields)

    fun isManufacture(): Boolean = isManufacturer()

    /* The same questions as the order overview of a delivered item asks them. */

    /** The method being paid with: the one chosen on the sheet, else the one stored as selected. */
    fun currentPaymentMethods(): PaymentMethods? = savedPaymentMethod ?: selectedPaymentOption

    fun hasVoucher(): Boolean = hasVoucherPaymentMethod()

    fun hasStoredCard(): Boolean = hasSavedPaymentMethod()

    fun getVoucherPaymentMethods(): ArrayList<PaymentMethods>? = voucherPaymentMethods()

    fun getStoredPaymentMethods(): ArrayList<PaymentMethods>? = savedPaymentMethods

    fun getTotalPriceText(quantity: Int): String = formattedPrice(quantity)

    /** The method the overview pays with; the same as [savedPaymentMethod]. */
    var selectedPaymentMethod: PaymentMethods?
        get() = savedPaymentMethod
        set(value) {
            savedPaymentMethod = value
        }

    fun isCharity(): Boolean = isCharityItem()

    /** A voucher pays for the order. */
    fun isVoucherFlow(): Boolean = hasVoucherPaymentMethod()

    /** An active saved card pays for the order. */
    fun isSavedCard(): Boolean = hasSavedPaymentMethod()

    val paymentOptions: ArrayList<PaymentMethods>?
        get() = paymentMethods

    val voucherMethods: ArrayList<PaymentMethods>?
        get() = voucherPaymentMethods()

    val savedCardMethods: ArrayList<PaymentMethods>?
        get() = savedPaymentMethods

    val wrappers: ArrayList<PaymentMethodWrapper>
        get() = paymentMethodWrappers()

    fun priceCalculation(quantity: Int): PriceCalculation? = getPriceCalculation(quantity)

    /** The price of donation amount [quantity], with its currency. */
    fun donationText(quantity: Int): String = q_2.N(getPriceCalculation(quantity)?.priceIncludingTaxes, 1)

    fun setQuantity(quantity: Int) {
        selectedQuantity = quantity
    }

    /**
     * Reserves the order for the chosen quantity; once it is reserved [paymentReady] tells the
     * sheet to pay with the chosen method ([selected]) or to show the methods list.
     */
    fun setPaymentEnabled(selected: Boolean) {
        paymentSelected = selected
        createOrder(selected)
    }

    /** Back to the start of the checkout: a reserved order is cancelled. */
    fun reset() {
        paymentSelected = false
        cancelOrder()
    }

    fun loadPaymentMethods() {
        viewModelScope.launch { FetchPaymentMethodsContinuation(this@EmbeddedCheckoutViewModel) }
    }

    suspend fun deleteCard(paymentMethods: PaymentMethods, position: Int) {
        DeleteCardContinuation(paymentMethods, this, position)
    }

    /**
     * Waits for the created order [orderId] to be reserved, then reports it on [paymentReady]
     * with [isPayable]. The status is asked again after 1, 2, 3, 4 and then every 5 seconds, for
     * at most 30 seconds; an order that ends otherwise, or a failed request, is reported as an
     * error.
     */
    suspend fun pollCreateOrder(isPayable: Boolean, orderId: String) {
        val startTime = System.currentTimeMillis()
        var delayMs = 0L
        while (true) {
            delay(delayMs)
            val order = try {
                paymentRepo.getOrderStatus(orderId)
            } catch (e: Exception) {
                errors.postValue(e)
                return
            }
            when (order.state) {
                OrderInfo.OrderInfoState.RESERVED -> {
                    paymentReady.value.postValue(paymentSelected || isPayable)
                    return
                }
                null -> {
                    if (System.currentTimeMillis() - startTime > TimeUnit.SECONDS.toMillis(30L)) {
                        undefinedError.value.postValue(true)
                        return
                    }
                    if (delayMs < 5000) {
                        delayMs += 1000
                    }
                }
                else -> {
                    undefinedError.value.postValue(true)
                    return
                }
            }
        }
    }
}
