package com.app.tgtg.activities.checkout.viewmodels

import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.PaymentHelper
import app.payment.resume.ResumePaymentData
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import config.AppConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import payment.AbortFailure
import payment.AbortResult
import payment.AbortSuccess
import payment.PaymentError
import payment.PaymentRepository
import java.security.KeyStore
import javax.crypto.Cipher

/**
 * The payment step of checkout: sends the authorisation of the chosen method for the order, follows
 * the payment until the server settles it, and reports the outcome through live data (the order id
 * on success, a [PaymentError] on failure). A payment in flight is kept in the settings so it can
 * be resumed after the app was killed.
 */
class PaymentViewModel(
    val deviceId: String?,
    val state: SavedStateHandle,
    val paymentRepository: PaymentRepository,
    val tracker: PaymentHelper,
    val analytics: AnalyticsManager,
) : ViewModel() {

    /** The cipher that opens a stored card's payload with the key of its fingerprint key pair. */
    class Crypto {
        val cipher: Cipher
            get() = Cipher.getInstance("RSA/ECB/PKCS1Padding")
    }

    /** The Android key store that holds one key pair per stored card, under the card identifier. */
    class Biometrics {
        val keyStore: KeyStore by lazy { KeyStore.getInstance("AndroidKeyStore").apply { load(null) } }
    }

    val crypto = Crypto()

    val biometrics = Biometrics()

    /** False while a request of this step runs, true once its answer is in. */
    var isLoading = true

    /** The payment being followed; set when the server has created it. */
    var paymentId: String?
        get() = state["paymentId"]
        set(value) {
            state["paymentId"] = value
        }

    /** The order being paid. */
    var orderId: String?
        get() = state["orderId"]
        set(value) {
            state["orderId"] = value
        }

    /** The biometric secret of a card stored with this payment, fetched after the payment. */
    var biometricsResponse: BiometricsResponse? = null

    /** The retry of an additional authorisation that failed for lack of network. */
    var retryJob: Job? = null

    val errorLiveData = MutableLiveData<PaymentError>()

    val eventLiveData = MutableLiveData<AnalyticsEvent>()

    /** The id of the order once it is paid; the screen opens the order then. */
    val orderCompleted = MutableLiveData<String>()

    /** A stored card the user chose to pay without biometrics; the screen asks for its details. */
    val payWithoutBiometricsEvent = MutableLiveData<PaymentMethods>()

    val cancelResult = MutableLiveData<AbortResult>()

    fun getPaymentResult(): MutableLiveData<PaymentError> = errorLiveData

    /**
     * Pays [orderId] with [paymentMethod] using the authorisation [payload]; [amount] is the total
     * in minor units, kept with the payment for resuming.
     */
    suspend fun sendAuthorizationPayload(
        payload: AuthorizationPayload,
        paymentMethod: PaymentMethods,
        orderId: String,
        amount: Long,
        itemType: String?,
    ) {
        this.orderId = orderId
        itemType?.let { tracker.track("itemType", it) }
        isLoading = false
        try {
            val response = paymentRepository.payForOrder(
                orderId,
                payload,
                paymentMethod.paymentProvider ?: "",
                deviceId ?: ""
            )
            isLoading = true
            val id = response.paymentId
            if (id != null) {
                tracker.track("paymentId", id)
                startPaymentPolling(amount, paymentMethod, orderId, id, false)
            }
            when {
                response.state == OrderState.AUTHORIZED || response.state == OrderState.CAPTURED || response.state == OrderState.REDEEMED ->
                    onPaymentComplete(response.orderId ?: orderId)

                id.isNullOrEmpty() -> onPaymentFailed(paymentMethod)

                getPaymentStatus(id) -> {
                    if (payload.storePaymentCard == true) {
                        biometricsResponse = paymentRepository.getBioData(id)
                    }
                    if (isPurchaseComplete(response.orderId ?: orderId)) {
                        onPaymentComplete(response.orderId ?: orderId)
                    }
                }
            }
        } catch (e: Exception) {
            isLoading = true
            errorLiveData.value = PaymentError(e)
        }
    }

    /**
     * Remembers the payment in flight, so that a restart within the resume window can pick it up.
     */
    fun startPaymentPolling(amount: Long, paymentMethod: PaymentMethods, orderId: String, paymentId: String, redirected: Boolean) {
        this.paymentId = paymentId
        this.orderId = orderId
        tracker.track("amount", amount.toString())
        AppConfig.setResumePayment(
            ResumePaymentData(
                initTime = System.currentTimeMillis(),
                selectedPaymentMethods = paymentMethod,
                orderId = orderId,
                paymentId = paymentId,
                isDonation = state.get<Boolean>("isDonation") ?: false,
                returnUrl = state.get<String>("returnUrl"),
                itemId = state.get<String>("itemId"),
                hasBeenRedirected = redirected
            )
        )
    }

    /**
     * Asks for the payment's state until the server has settled it; true when it is authorised,
     * captured or redeemed, false when it failed or stays open past the last try.
     */
    suspend fun getPaymentStatus(paymentId: String): Boolean {
        repeat(STATUS_TRIES) { attempt ->
            val payment = paymentRepository.getPaymentStatus(paymentId)
            when (payment.state) {
                OrderState.AUTHORIZED, OrderState.CAPTURED, OrderState.REDEEMED -> return true
                OrderState.REFUNDED_OR_CANCELLED -> {
                    errorLiveData.value = PaymentError(Exception(payment.failureReason ?: "Payment cancelled"))
                    return false
                }
                else -> if (payment.failureReason != null) {
                    errorLiveData.value = PaymentError(Exception(payment.failureReason))
                    return false
                }
            }
            if (attempt < STATUS_TRIES - 1) {
                delay(STATUS_INTERVAL_MS)
            }
        }
        return false
    }

    /** The same check as [getPaymentStatus], for the additional authorisation steps. */
    suspend fun isPaymentComplete(paymentId: String): Boolean = getPaymentStatus(paymentId)

    /** Whether the order of the payment is paid; a missing order id counts as not paid. */
    suspend fun isPurchaseComplete(orderId: String?): Boolean {
        val id = orderId ?: return false
        return try {
            when (paymentRepository.getOrderStatus(id).state) {
                OrderInfo.OrderInfoState.PAID, OrderInfo.OrderInfoState.REDEEMED -> true
                else -> false
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Asks for the order's state until it is paid (true) or aborted or cancelled (false), at most
     * [STATUS_TRIES] times.
     */
    suspend fun pollOrderStatus(orderId: String?): Boolean {
        val id = orderId ?: return false
        repeat(STATUS_TRIES) { attempt ->
            when (paymentRepository.getOrderStatus(id).state) {
                OrderInfo.OrderInfoState.PAID, OrderInfo.OrderInfoState.REDEEMED -> return true
                OrderInfo.OrderInfoState.ABORTED, OrderInfo.OrderInfoState.USER_ABORTED, OrderInfo.OrderInfoState.CANCELLED -> return false
                else -> Unit
            }
            if (attempt < STATUS_TRIES - 1) {
                delay(STATUS_INTERVAL_MS)
            }
        }
        return false
    }

    /** The payment went through: nothing is left to resume and the order is opened. */
    fun onPaymentComplete(orderId: String) {
        AppConfig.setResumePayment(null)
        isLoading = true
        navigateToOrder(orderId)
    }

    fun navigateToOrder(orderId: String) {
        orderCompleted.value = orderId
    }

    /** The stored payload of [paymentMethod] could not be used; the payment is reported failed. */
    fun onPaymentFailed(paymentMethod: PaymentMethods) {
        AppConfig.setResumePayment(null)
        isLoading = true
        errorLiveData.value = PaymentError(Exception("Payment with ${paymentMethod.paymentType?.name ?: "unknown method"} failed"))
    }

    /** The user turned the biometric prompt down; the stored card is paid after a manual check. */
    fun payWithoutBiometrics(paymentMethod: PaymentMethods) {
        payWithoutBiometricsEvent.value = paymentMethod
    }

    /** Forgets the payment in flight, before the user starts another. */
    fun clearPayment() {
        retryJob?.cancel()
        retryJob = null
        paymentId = null
        biometricsResponse = null
        tracker.clear()
        isLoading = true
    }

    /** Cancels [orderId]; the outcome arrives in [cancelResult]. */
    fun cancelOrder(orderId: String) {
        viewModelScope.launch {
            try {
                val abortState = paymentRepository.cancelOrder(orderId).state ?: throw Exception("Null from server")
                AppConfig.setResumePayment(null)
                cancelResult.value = AbortSuccess(abortState)
            } catch (e: Exception) {
                cancelResult.value = AbortFailure(e)
            }
        }
    }

    companion object {
        /** Tries of a status poll, [STATUS_INTERVAL_MS] apart. */
        const val STATUS_TRIES = 10
        const val STATUS_INTERVAL_MS = 2000L

        /** The id of this device that the payment provider receives with each payment. */
        @SuppressLint("HardwareIds")
        fun deviceIdOf(context: Context): String? =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
