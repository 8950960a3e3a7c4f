/*
 * The finished animator passed in is ignored. Whether the haptic tick plays depends only on
 * showFeedback, which is fixed at construction, so an instance always behaves the same way.
 */
package app.ui

import android.animation.Animator
import android.view.HapticFeedbackConstants
import android.widget.ImageView

/** The end of the favourite heart's bounce: with [showFeedback], the tap is confirmed by a short haptic feedback. */
class FavoriteAnimationEndAction(private val view: ImageView, private val showFeedback: Boolean) : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        if (showFeedback) view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }
}
