/*
 * Puts the item screen into its window-closed state when an animation reports. It refreshes the
 * button state, starts ItemStatusCoroutine and marks loading. It then slides the bottom bar in
 * again, dims the image, fades the overlay and closed label, and relabels the positive button.
 */
package app.itemview.callbacks

import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import app.itemview.callbacks.ItemViewEndAction
import androidx.lifecycle.viewModelScope
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import kotlinx.coroutines.launch
import app.auth.AnimatorEndListener

/**
 * Runs animation when item view is closed (window closed).
 */
class WindowClosedAnimationAction(private val activity: ItemViewActivity) : (Animation) -> Unit {
    override fun invoke(it: Animation) {
        activity.updateButtonState()
        // Runs in viewModelScope, so it is tied to the view model's lifetime rather than the
        // activity's.
        activity.viewModel.viewModelScope.launch {
            activity.viewModel.run { ItemStatusCoroutine(this).run() }
        }
        activity.viewModel.isLoading.value = true

        val binding = activity.binding

        val animation = TranslateAnimation(
            0f, 0f, (1.5 * binding.bottomNav.height).toFloat(), 0f
        ).apply {
            duration = 1000L
            // fillAfter keeps the bar at its end position after the 1 s slide.
            fillAfter = true
        }
        binding.bottomNav.startAnimation(animation)
        binding.itemImage.animate().alpha(0.4f).setDuration(1000L).start()
        binding.overlay.animate().alpha(0f).setDuration(1000L).start()

        // Only this fade has a listener: ItemViewEndAction(1, activity) is set as onEnd and runs
        // when the 500 ms fade ends.
        binding.closedLabel.animate().alpha(0f).setDuration(500L).setListener(
            AnimatorEndListener().apply { onEnd = ItemViewEndAction(1, activity) }
        ).start()

        binding.overlay.animate().alpha(0f).setDuration(1000L).start()

        binding.btnPositive.text = activity.getText(R.string.store_item_label_window_closed)
    }
}
