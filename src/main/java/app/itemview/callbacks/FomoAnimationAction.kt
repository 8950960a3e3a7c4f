/*
 * Does nothing unless in last-chance mode. Otherwise it hides the FOMO text and shifts it left,
 * shows the FOMO layout and raises it 26 dp over 300 ms, with FomoAnimatorListener attached.
 */
package app.itemview.callbacks

import android.view.View
import android.view.animation.Animation
import com.app.tgtg.activities.itemview.ItemViewActivity
import app.databinding.ItemViewBinding
import app.auth.dpToPx as dp

/**
 * Action to trigger FOMO animation.
 */
class FomoAnimationAction(
    private val activity: ItemViewActivity,
    private val binding: ItemViewBinding
) : (Animation) -> Unit {
    override fun invoke(it: Animation) {
        if (!activity.viewModel.isLastChance) return

        // These start values are undone by FomoAnimatorListener, which slides the text 26 dp right
        // and fades it to full alpha.
        binding.fomoText.alpha = 0f
        binding.fomoText.translationX = -26.dp().toFloat()
        binding.fomoLayout.visibility = View.VISIBLE

        val fomoAnimatorSet = activity.binding.fomoLayout.animate()
            .translationYBy(-26.dp().toFloat())

        fomoAnimatorSet.setListener(FomoAnimatorListener(activity))
        fomoAnimatorSet.setDuration(300L).start()
    }
}
