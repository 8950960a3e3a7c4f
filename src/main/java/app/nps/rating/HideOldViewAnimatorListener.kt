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
        // is at rest when shown again. The view's animator keeps its listener, this one, so it is
        // taken off first (else the shift's end runs this again, without end).
        oldView.animate()
            .setListener(null)
            .translationXBy(translationX)
            .setDuration(0)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }
}
