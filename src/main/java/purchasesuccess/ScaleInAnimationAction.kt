/*
 * Starts a scale animation on the footer binding's icon each time it is invoked, and ignores the
 * Animation it is passed.
 */
package purchasesuccess

import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.AccelerateDecelerateInterpolator as EaseInterpolator
import databinding.PurchaseSuccessViewBinding as PurchaseFooterBinding

class ScaleInAnimationAction(private val binding: PurchaseFooterBinding) :
    (Animation) -> Unit {
    override fun invoke(animation: Animation) {

        // The icon's width scales from 0.9 to 1 and its height from 1.2 to 1 over 1000 ms,
        // pivoting at half its width and 80% of its height. Because fillAfter is set, the icon
        // stays at scale 1 afterwards.
        binding.iconImage.startAnimation(
            ScaleAnimation(0.9f, 1f, 1.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.8f).apply { duration = 1000
            interpolator = EaseInterpolator()
            fillAfter = true })
    }
}
