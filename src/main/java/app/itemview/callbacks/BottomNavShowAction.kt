/*
 * Makes the bottom bar visible when its slide-in reports. In last-chance mode the shadow stays
 * hidden here, because FomoAnimatorListener shows it after the FOMO animation ends.
 */
package app.itemview.callbacks

import android.view.View
import android.view.animation.Animation
import com.app.tgtg.activities.itemview.ItemViewActivity
import app.databinding.ItemViewBinding

/**
 * Show action for bottom navigation.
 */
class BottomNavShowAction(
    private val activity: ItemViewActivity,
    private val binding: ItemViewBinding
) : (Animation) -> Unit {
    override fun invoke(it: Animation) {
        if (!activity.viewModel.isLastChance) {
            binding.bottomNavShadow.visibility = View.VISIBLE
        }
        binding.bottomNavLayout.visibility = View.VISIBLE
    }
}
