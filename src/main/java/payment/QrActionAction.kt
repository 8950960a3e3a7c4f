/*
 * Adyen payment state holding a QR code action taken from a payment response.
 */
package payment

import com.adyen.checkout.components.model.payments.response.QrCodeAction
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.QrActionAction")
class QrActionAction(@Contextual val action: QrCodeAction) : PaymentState.Adyen()
