/*
 * Applies animated values to a view. Mode 0 sets a TextView's height from Int values; other modes
 * set both scales from Float values, so the animator type must match the mode.
 */
package itemview

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView

class ViewAnimationUpdater(val view: View, val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (mode) {
            0 -> {
                val target = view as TextView
                target.height = valueAnimator.animatedValue as Int
            }
            else -> {
                view.scaleX = valueAnimator.animatedValue as Float
                view.scaleY = valueAnimator.animatedValue as Float
            }
        }
    }
}
