package extensions

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.app.tgtg.model.remote.payment.PaymentMethods
import org.json.JSONObject

/** The provider's description of this method (its Adyen payload), as the Adyen components take it. */
fun PaymentMethods.toPaymentMethod(): PaymentMethod =
    PaymentMethod.SERIALIZER.deserialize(JSONObject(adyenPayload ?: "{}"))
