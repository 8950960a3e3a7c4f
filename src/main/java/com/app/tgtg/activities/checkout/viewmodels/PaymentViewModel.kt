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
import app.remote.api.RemoteApiService
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import payment.AbortResult
import payment.PaymentRepository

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

    val orderId: String?
        get() = savedStateHandle["orderId"]

    val itemId: String?
        get() = savedStateHandle["itemId"]

    val isDonation: Boolean
        get() = savedStateHandle["isDonation"] ?: false

    val selectedPaymentMethod: PaymentMethods?
        get() = savedStateHandle["selectedPaymentMethod"]

    /** The payment of the last request, for the status checks and additional steps. */
    var paymentId: String?
        get() = savedStateHandle["paymentId"]
        set(value) {
            savedStateHandle["paymentId"] = value
        }

    /** The chosen payment method, as the payment forms ask for it. */
    fun getCurrentPaymentMethods(): PaymentMethods? = selectedPaymentMethod

    val selectedMethods: PaymentMethods?
        get() = selectedPaymentMethod

    fun clearLoading() {
        isLoading.value = false
    }

    /** Forgets the last payment, so the next one starts anew. */
    fun clearPayment() {
        paymentId = null
    }

    fun trackEvent(event: AnalyticsEvent, properties: Map<*, *>?) {
        AnalyticsManager.instance.trackEvent(event, properties)
    }

    /**
     * Pays the order with [payload] through the selected method's provider, then follows the
     * payment as [followPayment] does.
     */
    fun pay(payload: AuthorizationPayload) {
        val orderId = orderId ?: return paymentFailed.postValue(IllegalStateException("No order to pay"))
        val method = selectedPaymentMethod
        viewModelScope.launch {
            isLoading.value = true
            try {
                val response = paymentRepository.payForOrder(
                    orderId,
                    payload,
                    method?.providerType ?: "adyenPaymentMethod",
                    method?.paymentProvider ?: "ADYEN"
                )
                paymentId = response.paymentId
                followPayment(response)
            } catch (e: Exception) {
                paymentFailed.value = e
            } finally {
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
        savedStateHandle["selectedPaymentMethod"] = paymentMethod
        pay(payload)
    }

    /** Sends what an additional step returned (e.g. the redirect's details) for the current payment. */
    fun sendAdditionalDetails(details: AuthorizationPayload) {
        val paymentId = paymentId ?: return
        viewModelScope.launch {
            isLoading.value = true
            try {
                followPayment(paymentRepository.sendAdditionalAuthPayload(paymentId, deviceId?.toString() ?: paymentId, details))
            } catch (e: Exception) {
                paymentFailed.value = e
            } finally {
                isLoading.value = false
            }
        }
    }

    /**
     * A captured or authorised payment is complete; a failure reason fails it; a payload is the
     * provider's next action. Otherwise the status is asked again, after 1 s, 2 s and so on up to
     * 5 s between checks, for at most two minutes.
     */
    private suspend fun followPayment(first: PaymentResponse) {
        var response = first
        var waitMs = 1000L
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
                System.currentTimeMillis() > deadline || response.paymentId == null -> {
                    paymentFailed.value = IllegalStateException("Payment not confirmed")
                    return
                }
            }
            delay(waitMs)
            waitMs = (waitMs + 1000L).coerceAtMost(5000L)
            response = paymentRepository.getPaymentStatus(response.paymentId!!)
        }
    }

    /** The user gave up paying: the reserved order is cancelled so its items go back on sale. */
    fun cancelPending() {
        val orderId = orderId ?: return
        viewModelScope.launch {
            try {
                paymentRepository.cancelOrder(orderId)
            } catch (e: Exception) {
                paymentFailed.value = e
            }
        }
    }

    companion object {
        /** The id of this device that the payment provider receives with each payment. */
        @SuppressLint("HardwareIds")
        fun deviceIdOf(context: Context): String? =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
