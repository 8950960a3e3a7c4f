/*
 * Routes the close button's click through the activity's back dispatcher, so registered back
 * callbacks handle it too.
 */
package app.orderview

import android.view.View
import com.app.tgtg.activities.orderview.OrderActivity

/**
 * Close button of the order screen: goes back the way the back key does.
 */
class CloseOrderClick(private val activity: OrderActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
