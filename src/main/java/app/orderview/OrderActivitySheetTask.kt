package app.orderview

import com.app.tgtg.activities.orderview.OrderActivity

internal class OrderActivitySheetTask(private val activity: OrderActivity, private val mode: Int) : Runnable {
    override fun run() {
        // Any mode other than 0 collapses the sheet.
        when (mode) {
            0 -> {
                activity.bottomsheetBehavior.E(true)
                activity.bottomsheetBehavior.G(5)
            }
            else -> activity.collapseSheet()
        }
    }
}
