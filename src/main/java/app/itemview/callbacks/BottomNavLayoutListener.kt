/*
 * Pads the scroll view by the bottom bar's height once the bar is first laid out, then after half
 * a second slides the bar up into place. BottomNavShowAction and FomoAnimationAction are handed to
 * AnimationCallbacks as the slide's listener.
 */
package app.itemview.callbacks

import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import com.app.tgtg.activities.itemview.ItemViewActivity
import app.databinding.ItemViewBinding
import ui.applyInsets
import app.auth.AnimationCallbacks
import app.auth.dpToPx as dp

/**
 * Listener to animate bottom navigation bar appearance.
 */
class BottomNavLayoutListener(
    private val layout: LinearLayout,
    private val binding: ItemViewBinding,
    private val activity: ItemViewActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first so this runs only once. Later layout passes would otherwise pad the view
        // again and restart the animation.
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // In last-chance mode the padding grows by 26 dp, the same distance FomoAnimationAction
        // moves the FOMO layout.
        binding.itemViewScrollView.applyInsets(
            bottom = if (!activity.viewModel.isLastChance) binding.bottomNav.height
            else binding.bottomNav.height + 26.dp()
        )

        // Starts 1.5 bar heights below its place and ends at its laid-out position. For example, a
        // 100 px bar starts 150 px down.
        val animation = TranslateAnimation(
            0f, 0f, (binding.bottomNav.height * 1.5).toFloat(), 0f
        ).apply {
            duration = 500L
            setAnimationListener(
                AnimationCallbacks(
                    BottomNavShowAction(activity, binding),
                    FomoAnimationAction(activity, binding)
                )
            )
        }
        Handler(Looper.getMainLooper()).postDelayed(
            StartAnimationRunnable(binding, animation),
            500L
        )
    }
}
