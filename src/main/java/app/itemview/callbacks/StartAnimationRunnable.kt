/*
 * Starts the prepared slide-in on the bottom bar. BottomNavLayoutListener posts it to run 500 ms
 * after the bar's first layout.
 */
package app.itemview.callbacks

import android.view.animation.TranslateAnimation
import app.databinding.ItemViewBinding

/**
 * Runnable that starts the bottom navigation animation.
 */
class StartAnimationRunnable(
    private val binding: ItemViewBinding,
    private val animation: TranslateAnimation
) : Runnable {
    override fun run() {
        binding.bottomNav.startAnimation(animation)
    }
}
