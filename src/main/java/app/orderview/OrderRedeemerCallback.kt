/*
 * Passes a redeem event from the order redeemer to the view model's redeemOrder.
 */
package app.orderview

import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.OrderRedeemer

class OrderRedeemerCallback(private val activity: OrderActivity) : OrderRedeemer.RedeemListener {
    override fun onRedeem() {
        activity.viewModel.redeemOrder()
    }
}
