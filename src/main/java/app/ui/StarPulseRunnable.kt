/*
 * Pulses one star of a RatingBottomSheet: it scales up with overshoot over 300 ms, back to normal
 * over 100 ms, then swaps in the selected star drawable.
 */
package app.ui

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import com.app.tgtg.R
import app.auth.AnimatorEndListener
import app.discover.AnimationUpdateListener
import app.location.picker.MultiTargetAnimatorListener

class StarPulseRunnable(private val index: Int, private val owner: RatingBottomSheet) : Runnable {
    override fun run() {
        // The scale comes from the index digits: index 2 gives "1.2", so 1.2; index 10 gives
        // "1.10", which is only 1.1; a negative index fails to parse.
        val scale = "1.$index".toFloat()
        val view = owner.starViews[index] as ImageView
        val scaleUp = ValueAnimator.ofFloat(1f, scale).apply {
            interpolator = OvershootInterpolator()
            duration = 300L
            addUpdateListener(AnimationUpdateListener(view, 2))
        }
        val scaleBack = ValueAnimator.ofFloat(scale, 1f).apply {
            interpolator = AccelerateInterpolator()
            duration = 100L
            addUpdateListener(MultiTargetAnimatorListener(2, view))
        }
        AnimatorSet().apply {
            play(scaleUp).before(scaleBack)
            addListener(AnimatorEndListener().apply { onEnd = { view.setImageResource(R.drawable.star_selected) } })
        }.start()
    }
}
