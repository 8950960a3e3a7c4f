/*
 * Drives the payment sheet. pay() or sendAuthorizationPayload() sends a payment for the order
 * whose id sits in the SavedStateHandle. followPayment() then checks the payment's status with
 * growing waits and reports through paymentComplete, paymentFailed, or paymentAction when the
 * provider wants a further step. The saved-state keys (orderId, itemId, isDonation,
 * selectedPaymentMethod, paymentId) are the shared state, and the property accessors read and
 * write them so they survive process death. The selected method must be stored before pay() runs,
 * since pay() reads it for the provider names, while cancelPending() and the order-status checks
 * work on the same order id.
 */
package com.app.tgtg.activities.checkout.viewmodels

import analytics.AnalyticsEvent
import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.PaymentHelper
import app.checkout.coroutines.IsPurchaseCompleteCoroutine
import app.checkout.coroutines.sendAdditionalAuthPayload
import app.remote.api.RemoteApiService
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.security.KeyStore
import javax.crypto.Cipher
import kotlin.jvm.internal.Ref
import payment.AbortResult
import payment.AbortSuccess
import payment.PaymentRepository
import payment.PaymentState

/**
 * View model of the payment sheet: pays the reserved order with the chosen method, follows the
 * payment until the provider has decided, and cancels the order when the user gives up.
 * The sheet's inputs (order, item, method, donation flag) are kept in the [SavedStateHandle].
 */
class PaymentViewModel(
    val deviceId: Any?,
    val savedStateHandle: SavedStateHandle,
    val paymentRepository: PaymentRepository,
    val paymentHelper: Any?,
    val analytics: AnalyticsManager,
) : ViewModel() {

    /** A payment request or status check is running. */
    val isLoading = MutableLiveData(false)

    /** The payment went through: the provider's final answer. */
    val paymentComplete = MutableLiveData<PaymentResponse>()

    /** The provider asks for one more step (3-D Secure, a redirect): its action as JSON. */
    val paymentAction = MutableLiveData<String>()

    /** The outcome of the last cancellation of the order. */
    val cancelResult = MutableLiveData<AbortResult>()

    /** The payment failed; the provider's reason, or the error of the request. */
    val paymentFailed = MutableLiveData<Throwable>()

    /** The step the sheet is at with the chosen method, set once when the sheet first shows. */
    private val paymentStateLive = MutableLiveData<PaymentState>()

    /**
     * This returns the mutable holder itself, so the sheet sets the step on it directly.
     */
    fun paymentState(): MutableLiveData<PaymentState> = paymentStateLive

    /** The method the sheet pays with, as the sheet set it when it showed. */
    var paymentMethods: PaymentMethods?
        get() = selectedPaymentMethod
        set(value) {
            // Writing the key is what makes the method visible to selectedPaymentMethod, pay() and
            // getCurrentPaymentMethods(), which all read it back.
            savedStateHandle["selectedPaymentMethod"] = value
        }

    val analyticsManager: AnalyticsManager
        get() = analytics

    /**
     * Read from saved state on each access. When null, pay() fails at once and cancelPending()
     * does nothing.
     */
    val orderId: String?
        get() = savedStateHandle["orderId"]

    val itemId: String?
        get() = savedStateHandle["itemId"]

    /**
     * A missing key counts as not a donation.
     */
    val isDonation: Boolean
        get() = savedStateHandle["isDonation"] ?: false

    val selectedPaymentMethod: PaymentMethods?
        get() = savedStateHandle["selectedPaymentMethod"]

    /** The payment of the last request, for the status checks and additional steps. */
    var paymentId: String?
        get() = savedStateHandle["paymentId"]
        set(value) {
            // Kept in saved state, so status checks after a restart still know the payment;
            // clearPayment() sets it back to null.
            savedStateHandle["paymentId"] = value
        }

    /** The biometrics secret of the last payment that stored its card; null until one is fetched. */
    var biometricsResponse: BiometricsResponse? = null

    /** The identifiers of the payment in progress, by name (payment id...). */
    val tracker: PaymentHelper = paymentHelper as? PaymentHelper ?: PaymentHelper()

    /** Decrypts the secret the server keeps for a card saved for biometric payment. */
    val crypto = BiometricCrypto

    /** Where the saved cards' key pairs are kept, under their card identifiers. */
    val biometrics = BiometricCrypto

    /**
     * Both crypto and biometrics point at this one object. Each property builds a new instance on
     * every read, so a caller should keep the cipher it initialises rather than reading cipher
     * again.
     */
    object BiometricCrypto {
        /** The device's Android keystore, loaded. */
        val keyStore: KeyStore
            get() = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }


        /** A new RSA cipher, to be initialised with the saved card's keystore key. */
        val cipher: Cipher
            get() = Cipher.getInstance("RSA/ECB/PKCS1Padding")
    }

    /** The chosen payment method, as the payment forms ask for it. */
    fun getCurrentPaymentMethods(): PaymentMethods? = selectedPaymentMethod

    /**
     * Gives the same value as selectedPaymentMethod and getCurrentPaymentMethods().
     */
    val selectedMethods: PaymentMethods?
        get() = selectedPaymentMethod

    fun clearLoading() {
        // Sets value rather than posting it, so this must be called on the main thread.
        isLoading.value = false
    }

    /** Forgets the last payment, so the next one starts anew. */
    fun clearPayment() {
        paymentId = null
    }

    fun trackEvent(event: AnalyticsEvent, properties: Map<*, *>?) {
        // Sends through the shared AnalyticsManager.instance, not the analytics passed to the
        // constructor.
        AnalyticsManager.instance.trackEvent(event, properties)
    }

    /**
     * Pays the order with [payload] through the selected method's provider, then follows the
     * payment as [followPayment] does.
     */
    fun pay(payload: AuthorizationPayload) {
        // Without an order, the failure is posted and nothing is launched; postValue lets this
        // early failure be reported from any thread.
        val orderId = orderId ?: return paymentFailed.postValue(IllegalStateException("No order to pay"))
        // The method is read once, before launching. A null method falls back to the Adyen
        // provider type and name below.
        val method = selectedPaymentMethod
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // inside this block.
            isLoading.value = true
            try {
                val response = paymentRepository.payForOrder(
                    orderId,
                    payload,
                    method?.providerType ?: "adyenPaymentMethod",
                    method?.paymentProvider ?: "ADYEN"
                )
                // Stored before following, so the status checks and sendAdditionalDetails() use
                // this payment.
                paymentId = response.paymentId
                followPayment(response)
            } catch (e: Exception) {
                // Catches errors from the payment request and from any status check inside
                // followPayment.
                paymentFailed.value = e
            } finally {
                // Runs on every outcome, so the spinner stops whether the payment completed,
                // failed or needs an action.
                isLoading.value = false
            }
        }
    }

    /**
     * Pays with [paymentMethod], which becomes the chosen method, using [payload] as built for it
     * (a stored card names itself in the payload). [locale], [total] and [storeId] describe the
     * purchase for the provider's records and are not sent again here.
     */
    fun sendAuthorizationPayload(
        payload: AuthorizationPayload,
        paymentMethod: PaymentMethods,
        locale: String,
        total: Long,
        storeId: String,
    ) {
        // Must be stored before pay(), which reads the method for the provider type and name.
        savedStateHandle["selectedPaymentMethod"] = paymentMethod
        pay(payload)
    }

    /**
     * Sends what an additional step returned (e.g. the redirect's details) for the current payment;
     * the order's success follows once the payment is complete and the order paid.
     */
    fun sendAdditionalDetails(details: AuthorizationPayload) {
        // Without a current payment there is nothing to attach the details to, so nothing is sent.
        val paymentId = paymentId ?: return
        viewModelScope.launch { sendAdditionalAuthPayload(paymentId, deviceId?.toString() ?: paymentId, details) }
    }

    /**
     * A captured or authorised payment is complete; a failure reason fails it; a payload is the
     * provider's next action. Otherwise the status is asked again, after 1 s, 2 s and so on up to
     * 5 s between checks, for at most two minutes.
     */
    private suspend fun followPayment(first: PaymentResponse) {
        // The checks below run in order, so a completed state wins over a failure reason, and both
        // win over an action payload. For example, after the first answer the status is asked
        // again at about 1, 3, 6, 10, 15, 20 s and so on.
        var response = first
        var waitMs = 1000L
        // The deadline is fixed once at entry. It is compared only when an answer is neither
        // complete, failed nor an action, so a final answer that arrives late still counts.
        val deadline = System.currentTimeMillis() + 120_000L
        while (true) {
            when {
                response.state == OrderState.CAPTURED || response.state == OrderState.AUTHORIZED -> {
                    paymentComplete.value = response
                    return
                }
                response.failureReason != null -> {
                    paymentFailed.value = IllegalStateException(response.failureReason)
                    return
                }
                !response.payload.isNullOrEmpty() -> {
                    paymentAction.value = response.payload
                    return
                }
                // A response without a payment id cannot be checked again, so it fails at once
                // instead of waiting.
                System.currentTimeMillis() > deadline || response.paymentId == null -> {
                    paymentFailed.value = IllegalStateException("Payment not confirmed")
                    return
                }
            }
            delay(waitMs)
            // Each round adds one second to the wait, capped at five seconds.
            waitMs = (waitMs + 1000L).coerceAtMost(5000L)
            // The !! holds because the branch above returned when paymentId was null; errors from
            // this call propagate to the caller's catch.
            response = paymentRepository.getPaymentStatus(response.paymentId!!)
        }
    }

    /** Paying with [method] failed before anything was sent (e.g. its saved secret could not be read). */
    fun onPaymentFailed(method: PaymentMethods) {
        // Uses postValue, so it may be called off the main thread; the message names the method's
        // payment type.
        paymentFailed.postValue(IllegalStateException("Payment with ${method.paymentType} failed"))
    }

    /** The order [orderId] is paid: the sheet moves on to the success screen. */
    fun onPaymentComplete(orderId: String) {
        // Builds a response from the current paymentId and the given order, so observers of
        // paymentComplete react as they do to a provider's answer.
        paymentComplete.postValue(PaymentResponse(paymentId = paymentId, orderId = orderId))
    }

    /**
     * Whether payment [paymentId] is captured, redeemed or authorised, as [IsPurchaseCompleteCoroutine]
     * checks it; the payment becomes the current one. False when the check fails.
     */
    suspend fun getPaymentStatus(paymentId: String): Boolean {
        // The payment is set first. The coroutine object is given this view model and a
        // BooleanRef, and the answer is read back from the ref once the call returns. A ref left
        // untouched gives false.
        this.paymentId = paymentId
        val complete = Ref.BooleanRef()
        IsPurchaseCompleteCoroutine(this, complete)()
        return complete.element
    }

    /**
     * Same as getPaymentStatus, including the change to paymentId.
     */
    suspend fun isPaymentComplete(paymentId: String): Boolean = getPaymentStatus(paymentId)

    /** Whether order [orderId] is paid or already redeemed; false without an order or when the check fails. */
    suspend fun isPurchaseComplete(orderId: String?): Boolean {
        orderId ?: return false
        return try {
            // Makes a single check with no retry; pollOrderStatus is the repeating variant.
            when (paymentRepository.getOrderStatus(orderId).state) {
                OrderInfo.OrderInfoState.PAID, OrderInfo.OrderInfoState.REDEEMED -> true
                else -> false
            }
        } catch (e: Exception) {
            // Any error counts as not paid.
            false
        }
    }

    /**
     * Follows payment [paymentId] of order [orderId], made with [method], as [followPayment] does.
     * [amount] and [isRetry] describe the payment for the provider's records and are not sent again.
     */
    fun startPaymentPolling(amount: Long, method: PaymentMethods, orderId: String, paymentId: String, isRetry: Boolean) {
        // Becomes the current payment before the first check.
        this.paymentId = paymentId
        viewModelScope.launch {
            try {
                // The first status is fetched here rather than passed in; errors from it and from
                // later checks land in the catch.
                followPayment(paymentRepository.getPaymentStatus(paymentId))
            } catch (e: Exception) {
                paymentFailed.value = e
            }
        }
    }

    /** The retry of an additional step that failed for want of a network, while it runs. */
    var retryJob: Job? = null

    /** The order [orderId] is paid: the sheet shows it, as on any completed payment. */
    fun navigateToOrder(orderId: String) = onPaymentComplete(orderId)

    /**
     * Asks for the state of order [orderId] until it is paid or redeemed (true), or aborted,
     * cancelled, failed to answer or still unpaid after two minutes (false). The waits grow from
     * 1 s by 1 s up to 5 s between checks.
     */
    suspend fun pollOrderStatus(orderId: String?): Boolean {
        // No order gives false at once. The deadline is tested only for states other than paid,
        // redeemed or aborted, so a final state seen after two minutes is still returned.
        orderId ?: return false
        var waitMs = 1000L
        val deadline = System.currentTimeMillis() + 120_000L
        while (true) {
            val state = try {
                paymentRepository.getOrderStatus(orderId).state
            } catch (e: Exception) {
                // One failed request ends the polling with false, without a retry.
                return false
            }
            when (state) {
                OrderInfo.OrderInfoState.PAID, OrderInfo.OrderInfoState.REDEEMED -> return true
                OrderInfo.OrderInfoState.ABORTED, OrderInfo.OrderInfoState.USER_ABORTED,
                OrderInfo.OrderInfoState.CANCELLED -> return false
                else -> if (System.currentTimeMillis() > deadline) return false
            }
            // The waits grow as in followPayment: 1, 2, 3, 4, then 5 s.
            delay(waitMs)
            waitMs = (waitMs + 1000L).coerceAtMost(5000L)
        }
    }

    /**
     * The user declined the biometric prompt for the saved card [method]: it is paid with the
     * card's stored data as any other method is.
     */
    fun payWithoutBiometrics(method: PaymentMethods) {
        // Stored before pay(), so the request uses this card's provider type and name.
        savedStateHandle["selectedPaymentMethod"] = method
        // The payload is the card's stored Adyen data tagged with its payment type name.
        pay(
            AuthorizationPayload(
                payloadType = "adyenAuthorizationPayload",
                payload = method.adyenPayload,
                paymentType = method.paymentType?.name,
            )
        )
    }

    /** The user gave up paying: the reserved order is cancelled so its items go back on sale. */
    fun cancelPending() {
        // No order means nothing to cancel, and nothing is posted.
        val orderId = orderId ?: return
        viewModelScope.launch {
            try {
                // A null state from the server becomes an error, so it reaches paymentFailed
                // instead of an AbortSuccess.
                cancelResult.value = AbortSuccess(paymentRepository.cancelOrder(orderId).state ?: throw Exception("Null from server"))
            } catch (e: Exception) {
                paymentFailed.value = e
            }
        }
    }

    /**
     * The annotation silences the lint warning about reading a hardware identifier.
     */
    companion object {
        /** The id of this device that the payment provider receives with each payment. */
        @SuppressLint("HardwareIds")
        fun deviceIdOf(context: Context): String? =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
