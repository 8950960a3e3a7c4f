/*
 * A Lottie view that loads a logo animation from assets when it is built, plays it while visible
 * and pauses it when invisible or gone.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.auth.dpToPx
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory

class TGTGLoadingView : LottieAnimationView {

    companion object {
        const val defaultState = 0
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The composition is applied in the listener once loading finishes, not directly in the
        // constructor.
        LottieCompositionFactory.fromAsset(context, "logo_animation.json").addListener {
            setComposition(it)
        }

        val pad8 = 8.dpToPx()
        // If dpToPx turns 8 into 16 px, the padding is 16 px left and right, 8 px top and
        // defaultState (0) at the bottom.
        setPadding(pad8, pad8.div(2), pad8, defaultState)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        when (visibility) {
            View.VISIBLE -> playAnimation()

            View.INVISIBLE,
            View.GONE -> {
                pauseAnimation()
            }
        }
    }
}
