package app.nps.rating

import android.animation.Animator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.util.Consumer

/**
 * Hides [oldView] once its outgoing animation has finished and shifts it
 * back by [translationX].
 */
class HideOldViewAnimatorListener(
    private val oldView: View,
    private val translationX: Float,
) : Consumer<Animator> {
    override fun accept(animator: Animator) {
        oldView.clearAnimation()
        oldView.visibility = View.GONE
        // This zero-duration animation shifts the view back by the outgoing slide distance, so it
        // is at rest when shown again.
        oldView.animate()
            .translationXBy(translationX)
            .setDuration(0)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }
}
