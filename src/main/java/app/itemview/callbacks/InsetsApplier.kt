/*
 * Receives the window margins. It gives the top margin as an inset to the back, favorite, share
 * and store-name views at the top, and adds the bottom margin to the positive button and the
 * nearby-stores sub-view.
 */
package app.itemview.callbacks

import com.app.tgtg.activities.itemview.ItemViewActivity
import app.ui.flow.MarginActivity
import ui.applyInsets
import app.auth.addBottomMargin

/**
 * Applies insets to various views.
 */
class InsetsApplier(private val activity: ItemViewActivity) : (MarginActivity.Margins) -> Unit {
    override fun invoke(margins: MarginActivity.Margins) {
        val binding = activity.binding
        binding.ibBackContainer.applyInsets(top = margins.top)
        binding.ibFavoriteContainer.applyInsets(top = margins.top)
        binding.ibShareContainer.applyInsets(top = margins.top)
        binding.tvStoreNameTop.applyInsets(top = margins.top)
        binding.btnPositive.addBottomMargin(margins.bottom)
        binding.nearByStoresSubView.addBottomMargin(margins.bottom)
    }
}
