/*
 * Lottie listener that, once a composition finishes loading, makes the error view's animation view
 * visible, gives it the composition and starts it playing.
 */
package app.ui

import androidx.core.view.isVisible
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.app.tgtg.customview.GenericErrorView

class ErrorViewResultListener(private val errorView: GenericErrorView) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        errorView.binding.animationView.apply {
            isVisible = true
            setComposition(result)
            playAnimation()
        }
    }
}
