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
        // Top insets for the header buttons come from the extraLeft field and bottom margins from
        // extraTop, as written; swapping them changes which edges move.
        binding.ibBackContainer.applyInsets(top = margins.extraLeft)
        binding.ibFavoriteContainer.applyInsets(top = margins.extraLeft)
        binding.ibShareContainer.applyInsets(top = margins.extraLeft)
        binding.tvStoreNameTop.applyInsets(top = margins.extraLeft)
        binding.btnPositive.addBottomMargin(margins.extraTop)
        binding.nearByStoresSubView.addBottomMargin(margins.extraTop)
    }
}
