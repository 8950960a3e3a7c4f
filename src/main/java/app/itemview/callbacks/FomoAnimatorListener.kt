/*
 * Follows the FOMO layout animation. When it starts, a countdown runs for the time left until the
 * item's purchase end. When it ends, the shadow appears and the FOMO text slides and fades in.
 */
package app.itemview.callbacks

import android.animation.Animator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.app.tgtg.activities.itemview.ItemViewActivity
import app.auth.dpToPx as dp
import app.auth.TimeFormatter

/**
 * Listener for FOMO banner animation.
 */
class FomoAnimatorListener(private val activity: ItemViewActivity) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        val binding = activity.binding
        binding.bottomNavShadow.visibility = View.VISIBLE
        binding.fomoText.animate().alpha(1f)
            .translationXBy(26.dp().toFloat())
            .setInterpolator(DecelerateInterpolator())
            .setDuration(500L)
            .start()
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        // Throws if no item is loaded. The duration is purchase end minus now: an end 60,000 ms
        // after now gives a 60,000 ms countdown, and a past end gives a negative value.
        val item = activity.viewModel.itemLiveData.value!!
        FomoCountDownTimer(
            TimeFormatter.toMillis(item.purchaseEnd) - TimeFormatter.now(),
            activity
        ).start()
    }
}
