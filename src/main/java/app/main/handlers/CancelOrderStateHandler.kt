/*
 * Handles cancel-order states. Both success states do nothing. An already-cancelled state records
 * three analytics events for the current order and then opens that order. Any other state,
 * including null, posts a generic error to the main activity.
 */
package app.main.handlers

import analytics.AnalyticsEvent
import app.auth.postErrorToMain
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.order.CancelOrderState

class CancelOrderStateHandler(private val activity: MainActivity) :
    (CancelOrderState?) -> Unit {
    override fun invoke(state: CancelOrderState?) {
        when (state) {
            CancelOrderState.SUCCESS, CancelOrderState.SUCCESS_NEGATIVE_BALANCE_OK -> {}
            CancelOrderState.ERROR_ALREADY_CANCELED -> {
                // With no current order, nothing is tracked or opened and the handler just
                // returns.
                val order = activity.viewModel.currentOrder ?: return
                // The manufacturer flag is true only when the order type equals the exact string
                // MANUFACTURER.
                activity.viewModel.trackEvent(
                    AnalyticsEvent.OTHER_PURCHASE_CANCELLED, mapOf(
                        "Manufacturers_Item" to ("MANUFACTURER" == order.orderType),
                        "Item_Type" to order.orderTypeMappedToItemTypeForTracking(),
                    )
                )
                activity.viewModel.trackEvent(
                    AnalyticsEvent.ACTION_SEE_ORDER, mapOf(
                        "Source" to "Collection_Time_Changed_Popup",
                        "Manufacturers_Item" to ("MANUFACTURER" == order.orderType),
                        "Item_Type" to order.orderTypeMappedToItemTypeForTracking(),
                    )
                )
                activity.viewModel.trackEvent(
                    AnalyticsEvent.BRAZE_CORE_PURCHASE_CANCELLED, mapOf(
                        "Store_Name" to order.storeNameAndBranch
                    )
                )
                activity.navigator.openOrder(order)
            }
            else -> {
                // Null and every unlisted state end here, and the posted Throwable carries no
                // message.
                postErrorToMain(
                    activity,
                    Throwable()
                )
            }
        }
    }
}
