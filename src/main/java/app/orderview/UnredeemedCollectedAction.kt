/*
 * No-argument action that forwards the collected answer to the order view model's redeemOrder.
 */
package app.orderview

import com.app.tgtg.activities.orderview.OrderActivity

/**
 * Answer "collected" to the unredeemed-order question: the order is redeemed as if it had been
 * swiped at the store.
 */
class UnredeemedCollectedAction(private val activity: OrderActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.redeemOrder()
    }
}
