package app.nps.rating

import android.animation.Animator
import androidx.core.util.Consumer
import app.state.ButtonStyleMapper

/**
 * Performs the follow-up state transition when the incoming view finishes animating in.
 */
class AnimationEndDestinationHandler(
    private val destination: Int,
    private val holder: NpsRatingAdapter.RatingViewHolder,
    private val item: NpsItem,
    private val position: Int,
) : Consumer<Animator> {
    override fun accept(animator: Animator) {
        // ordinal of the destination state
        when (destination - 1) {
            0 -> holder.showRatingState(item)
            1 -> holder.showFeedbackState(item)
            2 -> holder.showThanksState(item, position)
        }
    }
}
