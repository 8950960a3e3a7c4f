/*
 * Runs once after layout and checks whether the first and last payment icons are both visible and
 * equally wide. If not, it clears the strip and refills it with icons for the Adyen payment
 * methods alone, giving each one equal weight. It reads and writes the activity's
 * paymentIconContainer, not the layout it listens on.
 */
package app.paymentdetail.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import app.ui.PaymentOptionIconView
import app.checkout.payment.getIconResId
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity
import com.app.tgtg.model.remote.payment.PaymentMethods

/** Rebuilds the payment-icon strip with the Adyen methods only when the current icons do not all fit. */
internal class PaymentTypeLayoutListener(
    private val layout: LinearLayout,
    private val activity: PaymentDetailActivity,
    private val paymentMethodsList: List<PaymentMethods?>,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Unregistering first makes this a one-shot check, so the views added below do not trigger
        // it again.
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val rect1 = Rect()
        val rect2 = Rect()
        val i = activity.binding.paymentIconContainer.childCount - 1
        val child1: View = activity.binding.paymentIconContainer.getChildAt(0)
        val child2: View = activity.binding.paymentIconContainer.getChildAt(i)
        // A clipped or squeezed icon fails a test; for example, a last icon pushed offscreen makes
        // getLocalVisibleRect return false.
        if (!child1.getLocalVisibleRect(rect1)
            || !child2.getLocalVisibleRect(rect2)
            || child1.width != child2.width
        ) {
            activity.binding.paymentIconContainer.removeAllViews()
            for (paymentMethods in paymentMethodsList) {
                if (paymentMethods?.providerType != "adyenPaymentMethod") continue
                val iconView = PaymentOptionIconView(paymentMethods.paymentType!!.getIconResId(), activity)
                // Zero-free width plus weight 1 makes the remaining Adyen icons share the strip's
                // width evenly.
                iconView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1.0f,
                )
                activity.binding.paymentIconContainer.addView(iconView)
            }
        }
    }
}
