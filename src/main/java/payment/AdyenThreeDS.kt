/*
 * A PaymentState subtype wrapping a ThreeDSecureObject.
 */
package payment

import com.app.tgtg.model.remote.order.ThreeDSecureObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The ThreeDSecureObject is written under the key "obj" rather than its property name.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.ThreeDS")
class AdyenThreeDS(
    @SerialName("obj")
    val threeDSecure: ThreeDSecureObject,
) : PaymentState()
