/*
 * Plays a two-stage bounce on an image view. First a 250 ms overshooting grow from scale 1 to 1.3,
 * then a 100 ms accelerating shrink back to 1. Both are chained in an AnimatorSet that runs
 * FavoriteAnimationEndAction when it ends.
 */
package app.ui

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import app.animation.AnimationUpdater
import app.auth.AnimatorEndListener

class FavoriteBounceRunnable(val view: ImageView, val showFeedback: Boolean) : Runnable {

    private val scaleFactor = 1.3f

    override fun run() {

        val scaleBiggerAnimator = ValueAnimator.ofFloat(1f, scaleFactor)
        scaleBiggerAnimator.interpolator = OvershootInterpolator()
        scaleBiggerAnimator.duration = 250
        scaleBiggerAnimator.addUpdateListener(ViewAnimationUpdater(view, 0))

        val scaleSmallerAnimator = ValueAnimator.ofFloat(scaleFactor, 1f)
        scaleSmallerAnimator.interpolator = AccelerateInterpolator()
        scaleSmallerAnimator.duration = 100
        scaleSmallerAnimator.addUpdateListener(AnimationUpdater(view, 1))

        val combinedAnimatorSet = AnimatorSet()
        // before() starts the shrink only after the grow ends, so the whole bounce takes about 350
        // ms.
        combinedAnimatorSet.play(scaleBiggerAnimator).before(scaleSmallerAnimator)
        combinedAnimatorSet.addListener(AnimatorEndListener().apply {
            onEnd = FavoriteAnimationEndAction(view, showFeedback)
        })
        combinedAnimatorSet.start()
    }
}
