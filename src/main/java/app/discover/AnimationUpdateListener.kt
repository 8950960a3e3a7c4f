/*
 * Single animator update listener that serves three animations, chosen by mode. The target's type
 * must match its mode, and the animator must produce the value type that branch casts to, or the
 * cast throws.
 */
package app.discover

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView

class AnimationUpdateListener(private val target: View, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // 0: progress bar, 1: card height, otherwise: image scale
        when (mode) {

            0 -> {
                (target as AlmostSoldOutView).apply {
                    // Expects Int values, as produced by ValueAnimator.ofInt.
                    binding.progressBar.progress = animator.animatedValue as Int
                }
            }

            1 -> {
                val cardView = (target as ShowAllView).binding.cardView
                val lp = cardView.layoutParams
                lp.height = animator.animatedValue as Int
                // The height change is applied only after the layout pass that this call requests.
                cardView.requestLayout()
            }
            else -> {
                (target as ImageView).apply {
                    // Expects Float values and scales both axes equally.
                    scaleX = animator.animatedValue as Float
                    scaleY = animator.animatedValue as Float
                }
            }
        }

    }
}
