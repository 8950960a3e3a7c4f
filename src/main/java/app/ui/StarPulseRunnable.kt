package app.ui

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.fragment.app.z_2
import app.auth.AnimatorEndListener
import app.discover.AnimationUpdateListener
import app.location.picker.MultiTargetAnimatorListener

/**
 * Pulses one star; a higher index gives a larger peak scale.
 */
class StarPulseRunnable(private val index: Int, private val owner: RatingBottomSheet) : Runnable {
    override fun run() {
        // Builds the peak from the index digits: index 3 gives 1.3; index 10 gives 1.10, which is
        // smaller than index 9.
        val scale = "1.$index".toFloat()
        val view = owner.starViews[index] as ImageView
        val scaleUp = ValueAnimator.ofFloat(1f, scale).apply {
            interpolator = OvershootInterpolator()
            duration = 300L
            addUpdateListener(AnimationUpdateListener(2, view))
        }
        val scaleBack = ValueAnimator.ofFloat(scale, 1f).apply {
            interpolator = AccelerateInterpolator()
            duration = 100L
            addUpdateListener(MultiTargetAnimatorListener(view, 2))
        }
        AnimatorSet().apply {
            // Overshoots up for 300ms, then eases back to normal size over 100ms.
            play(scaleUp).before(scaleBack)
            addListener(AnimatorEndListener().apply { onEnd = z_2(7, view) })
        }.start()
    }
}
