/*
 * Passes the bottom value of MarginActivity.Margins to addBottomMargin on the activity's negative
 * button.
 */
package app.solletia

import app.auth.addBottomMargin
import app.ui.flow.MarginActivity
import com.app.tgtg.activities.postpurchase.notification.SolleTiaActivity

class MarginsBinder(private val activity: SolleTiaActivity) :
    (MarginActivity.Margins) -> kotlin.Unit {
    override fun invoke(margins: MarginActivity.Margins) {
        activity.binding.negativeButton.addBottomMargin(margins.bottom)
    }
}
