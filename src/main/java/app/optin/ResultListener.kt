package app.optin

import android.animation.ValueAnimator
import android.view.KeyEvent
import app.databinding.OptInTemplateBinding
import com.app.tgtg.R
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.customview.TGTGLoadingView
import q6.LottieComposition
import q6.LottieListener
import app.dispatch.ResourcesCompat

/**
 * Lottie composition callback: kind 0 plays the opt-in animation,
 * any other kind sets up the looping loading view.
 */
class ResultListener(val target: KeyEvent.Callback, val kind: Int) : LottieListener<LottieComposition> {

	/**
	 * A null composition is passed straight to the opt-in animation view, but kind other than 0
	 * fails on the non-null assertion below.
	 */
	override fun onResult(result: LottieComposition?) {
		when (kind) {


            0 -> {
				// The cast throws if kind 0 is paired with a target that is not an OptInActivity.
				val target = target as OptInActivity

                // The activity's binding must already be set, or this throws.
                val binding: OptInTemplateBinding = target.binding!!

                binding.animationView.setComposition(result)
                binding.animationView.d()


            }
            else -> {
				val target = target as TGTGLoadingView

                target.setComposition(result!!)
                // RESTART with INFINITE repeats makes the loading animation loop from the start
                // without end.
                target.repeatMode = ValueAnimator.RESTART
                target.repeatCount = ValueAnimator.INFINITE
                target.background = ResourcesCompat.getDrawable(target.context.resources, R.drawable.loading_bg, null)

                target.e()



            }
		}
	}
}
