/*
 * Loads a finished Lottie composition into the animation view of its target. For the activity
 * target, a null result leaves the view unchanged. For the dialog target, the result is cast as
 * non-null, so a null result throws; otherwise the animation starts looping from the middle of its
 * progress.
 */
package app.solletia

import app.ui.WaitForThirdPartyDialog
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.app.tgtg.activities.postpurchase.notification.SolleTiaActivity

/**
 * Serves two targets, chosen by type: 0 means a SolleTiaActivity, any other value a
 * WaitForThirdPartyDialog; the target is cast without a check.
 */
class ExplanationResultCallback(private val type: Int, private val target: Any) :
    LottieListener<LottieComposition?> {
    override fun onResult(result: LottieComposition?) {
        when (type) {
            0 -> {
                val activity = target as SolleTiaActivity
                val composition = result as LottieComposition?
                with(activity) {
                    composition?.run {
                        binding.animationView.setComposition(this)
                    }
                }
            }
            else -> {
                val dialog = target as WaitForThirdPartyDialog
                val composition = result as LottieComposition
                dialog.run {
                    binding.animationView.apply {
                        setComposition(composition)
                        // RESTART with INFINITE count replays the animation from its start on
                        // every loop, without end.
                        repeatMode = LottieDrawable.RESTART
                        repeatCount = LottieDrawable.INFINITE
                        progress = 0.5f
                        playAnimation()
                    }
                }
            }
        }
    }
}
