/*
 * Installs a loaded Lottie composition into one of three views picked by the kind given at
 * construction. Kinds 0 and 1 cast the target to PurchaseSuccessActivity, and any other kind casts
 * it to LottieAnimationView, so the kind has to match the target's type or the cast throws. Kind 0
 * only sets the manufacturer view's composition, while kind 1 and the default case also start
 * playback.
 */
package purchasesuccess

import android.animation.ValueAnimator
import android.view.KeyEvent
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.app.tgtg.activities.tabmorestuff.invitefriends.InviteFriendsActivity
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieComposition

// The kind tells which target the loaded composition is shown in.
class CompositionResultHandler(private val target: KeyEvent.Callback, private val kind: Int) :
    LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        // Kind 0 and kind 1 address different animation views of the same activity:
        // bindingManufacturer for 0 and binding for 1.
        when (this.kind) {
            0 -> {
                (this.target as PurchaseSuccessActivity).bindingManufacturer.animationView.setComposition(
                    result
                )
            }
            1 -> with(this.target as PurchaseSuccessActivity) {
                val binding = this.binding
                binding.animationView.setComposition(result)
                // RESTART with INFINITE makes each cycle jump back to the first frame, so the
                // animation never ends on its own.
                binding.animationView.repeatMode = ValueAnimator.RESTART
                binding.animationView.repeatCount = ValueAnimator.INFINITE
                binding.animationView.playAnimation()
            }
            else -> with(this.target as LottieAnimationView) {
                // The composition must be set before playAnimation() is called on the same view.
                setComposition(result)
                playAnimation()
            }
        }
    }
}
