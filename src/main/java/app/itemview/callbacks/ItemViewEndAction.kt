/*
 * An Animator end callback that hides one view of the target activity, chosen by caseId.
 */
package app.itemview.callbacks

import android.animation.Animator
import android.app.Activity
import android.view.View
import com.app.tgtg.R

/**
 * End action of the item page's fade-outs, picked by caseId: 1 after the "closed" label faded out,
 * 2 after the countdown timer slid away. Either way the view that left is taken out of the layout.
 * The target is the item page (ItemViewActivity); its views are found by their ids.
 */
class ItemViewEndAction(
    @JvmField val caseId: Int,
    @JvmField val target: Any
) : (Animator) -> Unit {

    /**
     * A target that is not an Activity makes either cast throw ClassCastException.
     */
    override fun invoke(animator: Animator) {
        // Any caseId other than 1, not only 2, hides the countdown timer.
        when (caseId) {
            1 -> {
                val activity = target as Activity
                // GONE frees the view's space in the layout; when the id is not found, the safe
                // call skips the change.
                activity.findViewById<View>(R.id.closedLabel)?.visibility = View.GONE
            }

            else -> {
                val activity = target as Activity
                activity.findViewById<View>(R.id.fomoTimerView)?.visibility = View.GONE
            }
        }
    }
}
