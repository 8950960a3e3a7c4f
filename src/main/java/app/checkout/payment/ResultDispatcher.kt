/*
 * Runs one of three callbacks, chosen by an integer kind, with target and extra cast to the types
 * that kind expects; a mismatched pair throws ClassCastException. For the embedded checkout, it
 * picks which pay button to show once Google Pay availability is known. For an order screen, it
 * wires the close and order-id clicks, shows a shortened order id and fades in the redeem panels.
 * Any other kind attaches a layout callback to a feedback sheet's root.
 */
package app.checkout.payment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import analytics.AnalyticsEvent
import androidx.core.util.Consumer
import id.ViewExtensions
import app.orderview.CloseOrderClick
import app.orderview.OrderIdClick
import app.orderview.RedeemerLayoutListener
import app.ui.FeedbackBottomSheet
import app.ui.GlobalLayoutCallback
import checkout.EmbeddedCheckoutFragment
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.OrderRedeemer
import com.app.tgtg.model.remote.payment.PaymentType
import java.io.Serializable

// Result callback shared by several screens; [kind] selects the action run on [target] with [extra].
class ResultDispatcher(private val target: Any, private val kind: Int, private val extra: Serializable) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as EmbeddedCheckoutFragment
                val stringNoNumber = extra as String
                // The incoming value here is whether Google Pay is available.
                val available = t as Boolean
                // Google Pay first, then a preferred non-card method, else the default buy button.
                if (available) {
                    // When Google Pay is available, the payment button area replaces the default
                    // button and the price loader is hidden.
                    fragment.showPaymentButton(true)
                    fragment.showDefaultButton(false)
                    fragment.binding?.priceLoader?.visibility = View.GONE
                    fragment.binding?.btnGooglePayBlack?.root?.visibility = View.VISIBLE
                    fragment.viewModel.trackEvent(
                        AnalyticsEvent.DEBUG_PAYMENTS_READY,
                        mapOf(Pair("Type", "Google_Pay")),
                    )
                } else {
                    // Only the first preferred option that is not a credit card is taken. A null
                    // options list gives null, just like no match, and so falls through to the
                    // default button.
                    val methods = fragment.viewModel.paymentOptions?.firstOrNull {
                        it.isPreferred && it.paymentType != PaymentType.CREDITCARD
                    }
                    if (methods != null) {
                        val paymentType = methods.paymentType
                        // A preferred method with no payment type changes no buttons and tracks
                        // nothing, so the price loader stays visible.
                        if (paymentType != null) {
                            // The method is saved on the view model before btnBuy is bound to the
                            // preferred-buy click.
                            fragment.viewModel.savedPaymentMethod = methods
                            fragment.binding?.btnBuy?.setOnClickListener(
                                EmbeddedCheckoutFragment.PreferredBuyClick(fragment),
                            )
                            fragment.binding?.priceLoader?.visibility = View.GONE
                            fragment.showPaymentButton(true)
                            fragment.showDefaultButton(false)
                            fragment.viewModel.trackEvent(
                                AnalyticsEvent.DEBUG_PAYMENTS_READY,
                                mapOf(Pair("Type", "Preferred"), Pair("Payment_Method", paymentType.name)),
                            )
                        }
                    } else {
                        fragment.showDefaultButton(true)
                        fragment.showPaymentButton(false)
                        // The default button is bound with extra, which is cast to the string for
                        // this kind.
                        fragment.bindDefaultButton(stringNoNumber)
                        fragment.viewModel.trackEvent(
                            AnalyticsEvent.DEBUG_PAYMENTS_READY,
                            mapOf(Pair("Type", "Default")),
                        )
                    }
                }
            }
            1 -> {
                val activity = target as OrderActivity
                var text = extra as String
                val closeView = activity.findViewById<View>(R.id.imClose) as ImageView
                ViewExtensions.setClickAction(closeView, CloseOrderClick(activity))
                val orderIdView = activity.findViewById<View>(R.id.bigOrderIdRedeem) as TextView
                // OrderIdClick receives the id before it is trimmed below, so the click keeps the
                // full id even though less is shown.
                ViewExtensions.setClickAction(orderIdView, OrderIdClick(activity, text))
                (activity.findViewById<View>(R.id.tapToCollectView) as LinearLayout).visibility = View.GONE
                val bigOrderId = activity.findViewById<View>(R.id.bigOrderIdRedeem) as TextView
                // Only the last four characters of the order id are shown.
                if (text.length > 4) {
                    // For example, the 9-character id "ABC123456" starts its substring at index 5
                    // and shows "3456". An id of four or fewer characters is shown whole.
                    text = text.substring(text.length - 4)
                }
                bigOrderId.text = text
                // Alpha is set to 0 before the view is made visible, so it appears transparent and
                // then fades to full opacity over 250 ms.
                val orderInfoView: View = activity.findViewById<View>(R.id.orderInfoView) as RelativeLayout
                orderInfoView.alpha = 0.0f
                orderInfoView.visibility = View.VISIBLE
                orderInfoView.animate().alpha(1.0f).setDuration(250L).start()
                // The redeemer fades in the same way, alongside the info view.
                val redeemerView: View = activity.findViewById<View>(R.id.orderRedeemer) as OrderRedeemer
                redeemerView.alpha = 0.0f
                redeemerView.visibility = View.VISIBLE
                redeemerView.animate().alpha(1.0f).setDuration(250L).start()
                val redeemer = activity.findViewById<View>(R.id.orderRedeemer) as OrderRedeemer
                // The listener is added after both views are made visible, so the next layout pass
                // includes them.
                redeemer.viewTreeObserver.addOnGlobalLayoutListener(RedeemerLayoutListener(redeemer, activity))
            }
            else -> {
                val sheet = target as FeedbackBottomSheet
                // The callback in extra is handed to GlobalLayoutCallback together with the root
                // view and the sheet.
                val onEnd = extra as () -> Unit
                // binding is force-unwrapped, so this kind expects the sheet's view to exist.
                val root = sheet.binding!!.root
                root.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutCallback(root, sheet, onEnd))
            }
        }
    }
}
