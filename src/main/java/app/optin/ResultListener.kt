package app.optin

import android.animation.ValueAnimator
import android.view.KeyEvent
import app.databinding.OptInTemplateBinding
import com.app.tgtg.R
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.customview.TGTGLoadingView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import androidx.core.content.res.ResourcesCompat

/**
 * Lottie composition callback: kind 0 plays the opt-in animation,
 * any other kind sets up the looping loading view.
 */
class ResultListener(val target: KeyEvent.Callback, val kind: Int) : LottieListener<LottieComposition> {

	/**
	 * A null composition fails on the non-null assertions below, whichever the kind.
	 */
	override fun onResult(result: LottieComposition?) {
		when (kind) {


            0 -> {
				// The cast throws if kind 0 is paired with a target that is not an OptInActivity.
				val target = target as OptInActivity

                // The activity's binding must already be set, or this throws.
                val binding: OptInTemplateBinding = target.binding!!

                binding.animationView.setComposition(result!!)
                binding.animationView.playAnimation()


            }
            else -> {
				val target = target as TGTGLoadingView

                target.setComposition(result!!)
                // RESTART with INFINITE repeats makes the loading animation loop from the start
                // without end.
                target.repeatMode = ValueAnimator.RESTART
                target.repeatCount = ValueAnimator.INFINITE
                target.background = ResourcesCompat.getDrawable(target.context.resources, R.drawable.loading_bg, null)

                target.playAnimation()



            }
		}
	}
}
