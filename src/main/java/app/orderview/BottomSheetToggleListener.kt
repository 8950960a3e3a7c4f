/*
 * Click handler for the order screen that starts the collect flow, or shows the who-is-collecting
 * popup for charity orders.
 */
package app.orderview

import android.view.View
import com.app.tgtg.activities.orderview.OrderActivity

class BottomSheetToggleListener(private val activity: OrderActivity) : Function1<View, Unit> {
    override fun invoke(it: View) {
        if (!activity.viewModel.isCharityOrder) {
            OrderActivity.onCollectClicked(activity)
        } else {
            OrderActivity.showWhoIsCollectingPopup(activity)
        }
    }
}
