/*
 * Updates heart icons when the favorite state changes. The main favorite icon is always updated.
 * The sold-out view's heart, and a sold-out animation posted to the main looper, change only while
 * that view is showing.
 */
package app.itemview.callbacks

import android.os.Handler
import android.os.Looper
import itemview.SoldOutAnimationRunnable
import app.databinding.ItemViewBinding

public class SoldOutFavoriteObserver(private val binding: ItemViewBinding) : (Boolean) -> Unit {

    public override fun invoke(isFavorite: Boolean) {
        // Visibility 0 is View.VISIBLE.
        if (binding.soldOutView.visibility == 0) {
            val soldOutStateModuleView = binding.soldOutView
            soldOutStateModuleView.binding.ibSoldOutFavorite.updateHeartIcon(isFavorite, animate = true, playHaptics = true, isCustomized = false)
            // The sold-out animation starts 2000 ms after favoriting and with no delay after
            // unfavoriting.
            Handler(Looper.getMainLooper()).postDelayed(
                SoldOutAnimationRunnable(soldOutStateModuleView, isFavorite),
                if (isFavorite) 2000L else 0L
            )
        }
        binding.favoriteIconView.updateHeartIcon(isFavorite, animate = true, playHaptics = true, isCustomized = true)
    }
}
