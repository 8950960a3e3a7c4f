/*
 * Called with the fade-out animator of the old pane. It swaps the panes' visibility and starts the
 * new pane's fade-in, so the two panes never show at full strength together.
 */
package checkout

import android.animation.Animator
import android.view.View
import androidx.core.util.Consumer

/**
 * The second half of a step change of the checkout sheet: once [prePane] has faded out it is
 * hidden, [nextPane] fades in over 200 ms and [step] becomes the sheet's current step.
 */
class StepTransitionAction(
    private val prePane: View,
    private val nextPane: View,
    private val fragment: EmbeddedCheckoutFragment,
    private val step: Int,
) : Consumer<Animator> {
    override fun accept(animator: Animator) {
        prePane.visibility = View.GONE
        nextPane.alpha = 0f
        nextPane.visibility = View.VISIBLE
        // setListener(null) drops any listener that an earlier animation left on this view's
        // animator.
        nextPane.animate().setDuration(200).alpha(1f).setListener(null).start()
        // The current step changes when the fade-in starts, not when it ends.
        fragment.currentStep = step
    }
}
