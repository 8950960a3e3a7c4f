/*
 * Calls openContactUs on the button's context, which must be an OrderActivity; any other context
 * throws ClassCastException.
 */
package app.order.ui

import android.view.View
import android.widget.Button
import com.app.tgtg.activities.orderview.OrderActivity

class NegativeButtonClickListener(val button: Button) : (View) -> Unit {

    override fun invoke(view: View) {
        (button.context as OrderActivity).openContactUs()
    }
}
