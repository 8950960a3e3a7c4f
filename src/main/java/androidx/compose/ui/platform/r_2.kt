/*
 * Runs one action picked by caseId. Case 13 sets the order status card's collection time and its
 * label back to full opacity after their fade, and any other case number throws
 * IllegalArgumentException.
 */
package androidx.compose.ui.platform

import app.order.ui.OrderStatusView

/**
 * Runnable that runs one of the app's actions, picked by caseId, against target (the merged name
 * the order screen posts under). The cases no built code posts are not written.
 */
class r_2(
    @JvmField val caseId: Int,
    @JvmField val target: Any?
) : Runnable {

    override fun run() {
        when (caseId) {
            // After the faded collection time has left the status card: its texts are opaque again,
            // for the next bind of the order that shows them.
            13 -> (target as OrderStatusView).binding.run {
                // Alpha 1 is fully opaque; the views' visibility is left as it is.
                collectionTimeView.alpha = 1f
                collectionTimeLabel.alpha = 1f
            }
            else -> throw IllegalArgumentException("case $caseId is not posted by the app")
        }
    }
}
