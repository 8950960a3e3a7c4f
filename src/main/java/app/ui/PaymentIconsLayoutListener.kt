/*
 * One-shot layout listener for the fragment's payment-method icon row. If the row's first or last
 * icon has no visible area, it rebuilds the row with one icon view per accepted method, each given
 * equal layout weight.
 */
package app.ui

import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout

class PaymentIconsLayoutListener(
        linearLayout: LinearLayout,
        val fragment: OrderOverviewFragment,
        val acceptedPM: Set<Int>
):  ViewTreeObserver.OnGlobalLayoutListener {

    val view: View = linearLayout
    override fun onGlobalLayout() {
        val vto: ViewTreeObserver = view.viewTreeObserver
        // Removing itself first makes the check run only once, so the views added below do not
        // trigger it again.
        vto.removeOnGlobalLayoutListener(this)
        val outMetrics = DisplayMetrics()
        fragment.requireActivity().windowManager.defaultDisplay.getMetrics(outMetrics)


        val w1 = Rect()
        val w2 = Rect()
        val v1 = fragment.binding.llPaymentMethods.getChildAt(0)
        val v2 = fragment.binding.llPaymentMethods.getChildAt(fragment.binding.llPaymentMethods.childCount - 1)

        // When the first or last icon is clipped, rebuild the row with equally weighted icons
        if(!v1.getLocalVisibleRect(w1) || !v2.getLocalVisibleRect(w2)) {
            fragment.binding.llPaymentMethods.removeAllViews()
            for(item in acceptedPM) {
                val icon = PaymentOptionIconView( item, fragment.requireActivity())
                // A weight of 1.0 on each icon splits the row's leftover width equally. For
                // example, four icons each get a quarter of it.
                icon.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1.0f
                )
                fragment.binding.llPaymentMethods.addView(icon)
            }
        }

    }

}
