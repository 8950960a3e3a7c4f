/*
 * Layout listener that attaches the order screen's redeem callback to the redeem slider on its
 * first layout pass.
 */
package app.orderview

import android.view.ViewTreeObserver
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.OrderRedeemer

/**
 * Waits for the redeem slider's first layout, then hands its redeem events to the order screen
 * and stops listening.
 */
class RedeemerLayoutListener(
    private val redeemer: OrderRedeemer,
    private val activity: OrderActivity,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing the listener first keeps later layout passes from creating a new callback each
        // time.
        redeemer.viewTreeObserver.removeOnGlobalLayoutListener(this)
        redeemer.redeemListener = OrderRedeemerCallback(activity)
    }
}
