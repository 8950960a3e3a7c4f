/*
 * Layout listener that records the order bottom sheet's height on the activity once the watched
 * layout has a real height.
 */
package app.orderview

import android.view.View
import android.view.ViewTreeObserver
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/**
 * Waits for the layout pass that gives the "collection confirmed" part of the order sheet its
 * height, then stops listening on [observed] and keeps the sheet's new height, which the content
 * below keeps clear of once the sheet folds down.
 */
class OrderLayoutListener(
    private val observed: View,
    private val activity: OrderActivity,
    private val layout: View
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // A zero height means this pass came before the view was measured, so the listener stays
        // registered for a later pass.
        if (layout.height == 0) {
            return
        }
        observed.viewTreeObserver.removeOnGlobalLayoutListener(this)
        activity.sheetStartHeight = layout.rootView.requireViewById<View>(R.id.orderBottomSheet).height
    }
}
