/*
 * Once a Lottie composition finishes loading, plays it as the dotted line. When that playback
 * ends, it hands the two views and the caller's listener to a DottedLineRevealer through an
 * AnimatorEndListener.
 */
package app.ixnelor

import android.animation.Animator
import android.view.View
import android.widget.TextView
import app.auth.AnimatorEndListener
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

class DottedLineAnimationListener(
    val dottedLineView: LottieAnimationView,
    val primaryView: View,
    secondaryView: TextView,
    animationListener: AnimatorEndListener,
) : LottieListener<LottieComposition> {

    val secondaryView: View = secondaryView
    val animationListener: Animator.AnimatorListener = animationListener

    override fun onResult(composition: LottieComposition) {
        dottedLineView.setComposition(composition)
        // A repeat count of 0 plays the line only once, so the end listener added below is reached
        // once per load.
        dottedLineView.setRepeatCount(0)
        dottedLineView.playAnimation()
        val endListener = AnimatorEndListener(
            null,
            DottedLineRevealer(primaryView, secondaryView, animationListener),
        )
        dottedLineView.addAnimatorListener(endListener)
    }
}
