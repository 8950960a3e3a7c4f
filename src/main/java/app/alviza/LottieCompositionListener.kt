package app.alviza

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import app.databinding.ActivityBinding

/**
 * Sets the loaded composition on the loader view once parsing finishes, then plays it.
 */
class LottieCompositionListener(val binding: ActivityBinding) : LottieListener<LottieComposition> {

    override fun onResult(result: LottieComposition) {
        with(binding) {
            ivLoader.setComposition(result)
            ivLoader.playAnimation()
        }
    }
}
