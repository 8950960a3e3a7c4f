/*
 * Scales a view uniformly on each ValueAnimator frame by writing the animated value into scaleX
 * and scaleY.
 */
package app.order.ui

import android.animation.ValueAnimator
import android.view.View

class ScaleUpdateListenerAlt(
    val view: View,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (this.mode) {
            0 -> {
                // The animator must produce Float values, or the cast throws ClassCastException;
                // both when branches apply the same scale to both axes.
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
