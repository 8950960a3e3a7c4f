package app.dispatch

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import app.auth.AnimatorEndListener
import app.order.ui.CardFragment
import app.order.ui.ScaleUpdateListener
import app.order.ui.ScaleUpdateListenerAlt
import app.order.ui.StarBackgroundConsumer

/**
 * request chooses the branch: 0 reports star i to a callback, 1 plays the scale animation on star
 * i of the card.
 */
class StarAnimationRunnable private constructor(val request: Int, val i: Int, val delegate: Any) : Runnable {

    constructor(i: Int, cardFragment: CardFragment) : this(1, i, cardFragment)

    /* androidx.core's font callback (its failure reported with the reason i), merged in here by the shrinker; the
       served library posts its own, so it stays out of the build, with its case below:
    constructor(callback: Callbacks.TypefaceCallback, i: Int) : this(0, i, callback)
    */

    override fun run() {
        when (request) {
            /*
            0 -> (delegate as Callbacks.TypefaceCallback).onStarSelected(i)
            */
            else -> {
                val cardFragment = delegate as CardFragment
                val i2 = CardFragment.starCount
                // The peak scale is formed by putting i after "1.", e.g. i = 2 gives 1.2 and i = 5
                // gives 1.5; i = 10 gives 1.1, lower than i = 9.
                val f = ("1." + i).toFloat()
                val starView = cardFragment.starViews[i]

                val objectAnimatorOfFloat = ValueAnimator.ofFloat(*floatArrayOf(1.0f, f))
                objectAnimatorOfFloat.setInterpolator(OvershootInterpolator())
                objectAnimatorOfFloat.setDuration(250)
                objectAnimatorOfFloat.addUpdateListener(ScaleUpdateListener(starView, 0))

                val objectAnimatorOfFloat2 = ValueAnimator.ofFloat(*floatArrayOf(f, 1.0f))
                objectAnimatorOfFloat2.setInterpolator(AccelerateInterpolator())
                objectAnimatorOfFloat2.setDuration(100)
                objectAnimatorOfFloat2.addUpdateListener(ScaleUpdateListenerAlt(starView, 0))

                val animatorSet = AnimatorSet()
                // Grow takes 250 ms with overshoot, then shrink back to 1.0 takes 100 ms, one
                // after the other.
                animatorSet.play(objectAnimatorOfFloat).before(objectAnimatorOfFloat2)
                val endListener = AnimatorEndListener()
                // The background change for the star runs only when the whole set has ended.
                endListener.endAction = StarBackgroundConsumer(starView, 0)
                animatorSet.addListener(endListener)
                animatorSet.start()
            }
        }
    }
}
