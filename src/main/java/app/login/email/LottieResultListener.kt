/*
 * Two Lottie composition listeners. One loads the result into the email code screen's animation
 * view and plays it. The other loads it into a given view and rewinds to the start without
 * playing.
 */
package app.login.email

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity

class LottieResultListener(private val activity: EmailCodeAccessActivity) :
    LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        activity.binding!!.animationView.also {
            it.setComposition(result)
            // A repeat count of 1 plays the animation once more after the first run, two passes in
            // total.
            it.repeatCount = 1
            it.playAnimation()
        }
    }
}

class LottieResetListener(private val view: LottieAnimationView) :
    LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        view.setComposition(result)
        view.progress = 0.0f
    }
}
