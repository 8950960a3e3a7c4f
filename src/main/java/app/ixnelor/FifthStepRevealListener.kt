/*
 * Handles the end of the animation that leads into the fifth step. It reveals that step's dotted
 * line, view and number, marks the activity as idle at the given step index, and then keeps the
 * step views adjusted on later layout passes.
 */
package app.ixnelor

import android.animation.Animator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.util.Consumer
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity

class FifthStepRevealListener(
    val activity: HowDoesItWorkActivity,
    val stepIndex: Int,
) : Consumer<Any> {

    override fun accept(animator: Any) {
        // The argument must be an Animator; anything else throws ClassCastException.
        animator as Animator
        activity.revealStep(
            activity.findCachedViewById(R.id.fifthStepDottedAnimation) as LottieAnimationView,
            activity.findCachedViewById(R.id.fifthStepView) as LinearLayout,
            activity.findCachedViewById(R.id.fifthStepNumber) as TextView
        )
        activity.isAnimating = false
        activity.currentStep = stepIndex
        (activity.findCachedViewById(R.id.fifthStepDottedAnimation) as LottieAnimationView).viewTreeObserver
            .addOnGlobalLayoutListener(ActivityLayoutListener(activity))
    }
}
