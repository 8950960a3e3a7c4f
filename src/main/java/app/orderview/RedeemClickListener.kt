/*
 * Click handler that triggers the redeemer's redeem listener and does nothing when no listener is
 * set.
 */
package app.orderview

import android.view.View
import com.app.tgtg.activities.orderview.OrderRedeemer

internal class RedeemClickListener internal constructor(private val redeemer: OrderRedeemer) : (View) -> Unit {
    override fun invoke(it: View) {
        redeemer.redeemListener?.onRedeem()
    }
}
