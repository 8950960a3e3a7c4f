/*
 * Animator update listener with two modes picked by kind: 0 scales a view uniformly by the
 * animated Float, any other value resizes a RatingBottomSheet to the animated Int height.
 */
package app.ui

import android.animation.ValueAnimator
import android.view.KeyEvent
import android.view.View

class ViewAnimationUpdater(private val target: KeyEvent.Callback, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            // The target must be a View and the values Floats, or the casts throw.
            0 -> {
                val view = target as View
                val scale = animation.animatedValue as Float
                view.scaleX = scale
                view.scaleY = scale
            }
            else -> {
                // Sets both the root layout height and the peek height so they match on each
                // frame; requestLayout applies the new height.
                val sheet = target as RatingBottomSheet
                val height = animation.animatedValue as Int
                sheet.binding.root.layoutParams.height = height
                sheet.binding.root.requestLayout()
                sheet.behavior.peekHeight = animation.animatedValue as Int
            }
        }
    }
}
