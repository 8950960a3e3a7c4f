package utils

import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequestItem
import java.io.File
import kotlinx.coroutines.delay as coroutineDelay

/** Helpers of the network calls: what the app asks the payment service for, and waits between tries. */
object ApiUtils {

    /** The Braintree client SDK version sent along with the PayPal request. */
    const val BRAINTREE_SDK_VERSION = 4

    /**
     * The payment methods this app can take, per provider: card, wallet and bank methods through
     * Adyen, PayPal through Braintree, and the app's own vouchers and charity payments.
     */
    @JvmStatic
    fun createPaymentMethodsRequest(): PaymentMethodsRequest = PaymentMethodsRequest(
        arrayListOf(
            PaymentMethodsRequestItem(
                "ADYEN",
                listOf(
                    PaymentType.CREDITCARD, PaymentType.GOOGLEPAY, PaymentType.BCMCCARD,
                    PaymentType.BANCONTACT_CARD, PaymentType.MBWAY, PaymentType.ONLINEBANKING,
                    PaymentType.SEPADIRECTDEBIT
                ).map { it.name }
            ),
            PaymentMethodsRequestItem("BRAINTREE", listOf(PaymentType.PAY_PAL.name), BRAINTREE_SDK_VERSION),
            PaymentMethodsRequestItem("VOUCHER", listOf(PaymentType.VOUCHER.name)),
            PaymentMethodsRequestItem("CHARITY", listOf(PaymentType.CREDITCARD.name)),
        ),
        BRAINTREE_SDK_VERSION
    )

    /** Waits [millis] ms without blocking the thread. */
    @JvmStatic
    suspend fun delay(millis: Long) = coroutineDelay(millis)

    /** The same wait as [delay], for callers that pause before retrying. */
    @JvmStatic
    suspend fun pause(millis: Long) = coroutineDelay(millis)

    /** Writes [text] to the file [fileName], replacing what it held. */
    @JvmStatic
    fun writeFile(fileName: String, text: String) {
        File(fileName).writeText(text)
    }
}
