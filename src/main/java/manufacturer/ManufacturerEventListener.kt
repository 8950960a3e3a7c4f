/*
 * Receives the system bar insets as Margins and applies them to the item page's views.
 */
package manufacturer

import app.auth.addBottomMargin
import app.auth.addTopMargin
import app.ui.flow.MarginActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

/**
 * Keeps the item page clear of the system bars: the header buttons move below the status bar and
 * the page's bottom menu above the navigation bar.
 */
class ManufacturerEventListener(private val activity: ManufacturerItemDetailsActivity) : (MarginActivity.Margins) -> Unit {
    override fun invoke(margins: MarginActivity.Margins) {
        val binding = activity.binding
        // Only the top inset is applied to the three header buttons, and only the bottom inset to
        // the menu layout.
        binding.closeButton.addTopMargin(margins.top)
        binding.shareButton.addTopMargin(margins.top)
        binding.favoriteButton.addTopMargin(margins.top)
        binding.bottomNavLayoutMnu.addBottomMargin(margins.bottom)
    }
}
