/*
 * Adyen payment state holding a generic Action from a payment response.
 */
package payment

import com.adyen.checkout.components.model.payments.response.Action
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.RedirectAction")
class RedirectAction(@Contextual val action: Action) : PaymentState.Adyen()
