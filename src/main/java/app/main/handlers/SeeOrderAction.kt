package app.main.handlers

import analytics.AnalyticsEvent
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.Order

/**
 * Handles the "See Order" action.
 * Tracks the event, opens the first order, and clears the popup flag.
 */
class SeeOrderAction(
    private val activity: MainActivity,
    private val orders: ArrayList<Order>
) : () -> Unit {
    override fun invoke() {
        // Throws IndexOutOfBoundsException when the list is empty; only the first order is opened
        // and tracked, any others are ignored.
        val order = orders[0]
        
        activity.viewModel.trackEvent(
            AnalyticsEvent.ACTION_SEE_ORDER,
            mapOf(
                "Source" to "State_Changed_Popup",
                "Manufacturers_Item" to ("MANUFACTURER" == order.orderType),
                "Item_Type" to order.orderTypeMappedToItemTypeForTracking()
            )
        )
        activity.navigator.openOrder(order)
        // Cleared only after navigation so the popup stays flagged if openOrder throws.
        activity.viewModel.isPopupShowing = false
    }
}
