/*
 * Click handler that swaps a shortened order id in a TextView for the full id.
 */
package app.orderview

import android.widget.TextView
import android.view.View
import com.app.tgtg.activities.orderview.OrderActivity

/**
 * Tap on the shortened order id: shows the whole id. Once the full id is shown, later taps do
 * nothing.
 */
class OrderIdClick(private val activity: OrderActivity, private val orderId: String) : (View) -> Unit {
    override fun invoke(view: View) {
        val idView = view as? TextView ?: return
        // A shown length of 4 or less marks the short form: a 10-character id shown as 4
        // characters expands, and once 10 are shown the check fails.
        if (orderId.length > 4 && idView.text.toString().length <= 4) {
            idView.text = orderId
        }
    }
}
