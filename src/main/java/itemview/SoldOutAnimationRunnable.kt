/*
 * Animates the sold-out content layout by 62dp from its current height. It shrinks when the flag
 * is true and grows when the flag is false.
 */
package itemview

import android.animation.ValueAnimator
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView
import app.auth.dpToPx

class SoldOutAnimationRunnable(private val module: SoldOutStateModuleView, private val expanding: Boolean) : Runnable {
    override fun run() {
        val module = module
        module.binding.clSoldOutFavView.requestLayout()

        // The height is read when this runs, so it must run after layout. For example, 300px at
        // density 2 with the flag true animates to 176px.
        val current = module.binding.contentLayout.height

        val w = expanding
        val newHeight = if (w) {
            module.binding.contentLayout.height - 62.dpToPx()
        } else {
            module.binding.contentLayout.height + 62.dpToPx()
        }

        val animator = ValueAnimator.ofInt(current, newHeight)
        animator.addUpdateListener(HeightAnimationUpdater(module, 0))

        val listener = SoldOutAnimationListener(module, w)
        // Shrinking waits 250ms before starting; growing waits 100ms.
        val start = if (w) 250L else 100L

        animator.addListener(listener)
        animator.startDelay = start
        animator.duration = 250
        animator.start()
    }
}
