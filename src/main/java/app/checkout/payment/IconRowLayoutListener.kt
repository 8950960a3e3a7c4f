/*
 * Checks once, after layout, whether the payment icon row fits on screen and, when it does not,
 * rebuilds it with equal-weight icons, one per supported payment type.
 */
package app.checkout.payment

import checkout.EmbeddedCheckoutFragment
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import app.ui.PaymentOptionIconView

class IconRowLayoutListener(
    private val layout: LinearLayout,
    private val fragment: EmbeddedCheckoutFragment,
    private val supportedPaymentTypes: HashSet<Int>,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing first keeps this one-shot; the rebuild below triggers another layout pass that
        // would otherwise call back in again.
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val displaymetrics =
            DisplayMetrics().also {
                fragment.requireActivity().windowManager.defaultDisplay.getMetrics(it)
            }

        val boundsFirst = Rect()
        val boundsLast = Rect()
        // Requires llPaymentMethods to have at least one child. On an empty container, assigning to a
        // non-null View throws.
        val firstView: View = fragment.binding!!.llPaymentMethods.getChildAt(0)
        val lastView: View =
            fragment.binding!!.llPaymentMethods.getChildAt(
                fragment.binding!!.llPaymentMethods.childCount - 1
            )
        // getLocalVisibleRect returns false when that child has no visible part, so either end
        // being clipped off counts as not fitting.
        val isChildFirstVisible = firstView.getLocalVisibleRect(boundsFirst)
        val isChildLastVisible = lastView.getLocalVisibleRect(boundsLast)

        // When the row does not fit, rebuild it with weighted icons
        if (!isChildFirstVisible || !isChildLastVisible) {
            fragment.binding!!.llPaymentMethods.removeAllViews()
            // Each icon gets weight 1 with wrap-content size, splitting the row's spare width
            // equally; their order follows the HashSet's iteration order, not insertion order.
            for (iconId in supportedPaymentTypes.iterator()) {
                PaymentOptionIconView(
                    iconId,
                    fragment.requireActivity()
                ).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            1f
                        )
                    fragment.binding!!.llPaymentMethods.addView(this)
                }
            }
        }
    }
}
