/*
 * Runnable for the order activity. Mode 0 makes the bottom sheet hideable and sets its behaviour
 * state to 5, and any other mode calls collapseSheet.
 */
package app.orderview

import com.app.tgtg.activities.orderview.OrderActivity

internal class OrderActivitySheetTask(private val activity: OrderActivity, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                activity.bottomsheetBehavior.isHideable = true
                activity.bottomsheetBehavior.state = 5
            }
            else -> activity.collapseSheet()
        }
    }
}
