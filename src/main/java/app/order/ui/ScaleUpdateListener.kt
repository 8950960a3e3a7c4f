/*
 * Scales a view uniformly while a ValueAnimator runs, copying each frame's animated value into
 * both scaleX and scaleY.
 */
package app.order.ui

import android.animation.ValueAnimator
import android.view.View

class ScaleUpdateListener(
    val view: View,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (this.mode) {
            0 -> {
                // animatedValue must be a Float, as from ValueAnimator.ofFloat, or the cast
                // throws; mode 0 and every other mode set both axes the same way.
                view.scaleX = valueAnimator.animatedValue as Float
                view.scaleY = valueAnimator.animatedValue as Float
            }
            else -> {
                view.scaleX = valueAnimator.animatedValue as Float
                view.scaleY = valueAnimator.animatedValue as Float
            }
        }
    }
}
