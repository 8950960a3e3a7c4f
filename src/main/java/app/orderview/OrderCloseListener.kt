/*
 * Click handler that asks the order activity to collapse its sheet; the clicked view itself is not
 * used.
 */
package app.orderview

import android.view.View
import com.app.tgtg.activities.orderview.OrderActivity

/**
 * The close button of the "collection confirmed" part of the order sheet: the sheet folds down
 * again and the order stays on screen.
 */
class OrderCloseListener(private val activity: OrderActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.collapseSheet()
    }
}
