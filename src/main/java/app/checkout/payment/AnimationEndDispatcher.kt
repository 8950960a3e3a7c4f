package app.checkout.payment

import android.widget.Button
import android.widget.TextView
import androidx.core.util.Consumer
import app.ixnelor.ActivityLayoutListener
import checkout.EmbeddedCheckoutFragment
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity

// Animation callback shared by several screens; [kind] selects the action run on [target].
class AnimationEndDispatcher(private val value: Int, private val kind: Int, private val target: Any) : Consumer<Any?> {
    /**
     * Each branch casts target to a fixed type, so kind must match the target supplied; value is a
     * quantity for kind 0 and a step index for the others.
     */
    override fun accept(o: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as EmbeddedCheckoutFragment
                // The quantity is stored as the selected one first and the order quantity is set
                // from it, so both hold the same value.
                fragment.viewModel.selectedQuantity = value
                fragment.viewModel.setQuantity(fragment.viewModel.selectedQuantity)
            }
            else -> {
                val activity = target as HowDoesItWorkActivity
                val animationView = activity.findCachedViewById(R.id.lastStepDottedAnimation) as LottieAnimationView
                val button = activity.findCachedViewById(R.id.btnPositive) as Button
                val readMore = activity.findCachedViewById(R.id.readMoreText) as TextView
                // The final step is shown before isAnimating is cleared, so the step stays locked
                // until its views are in place.
                activity.showFinalStep(animationView, button, readMore)
                activity.isAnimating = false
                activity.currentStep = value
                (activity.findCachedViewById(R.id.lastStepDottedAnimation) as LottieAnimationView).viewTreeObserver
                    .addOnGlobalLayoutListener(ActivityLayoutListener(activity))
            }
        }
    }
}
