/*
 * A Runnable, so the popup can be posted to run later. Each run builds a new confirmation popup
 * with the dynamic pricing title, description and button text.
 */
package app.itemview.callbacks

import app.ui.ConfirmPopupBuilder
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * Explains the item's changing price in a popup: posted once per user when a dynamically priced
 * item is first shown, and again whenever the price icon is tapped.
 */
class DynamicPricingPopupAction(private val activity: ItemViewActivity) : Runnable {
    override fun run() {
        // A page already on its way out shows nothing.
        if (activity.isFinishing || activity.isDestroyed) return
        // Built anew on every run; nothing is kept between runs.
        val popup = ConfirmPopupBuilder(activity)
        popup.setTitle(R.string.item_view_dynamic_pricing_title)
        popup.setDescription(R.string.item_view_dynamic_pricing_description)
        popup.setPositiveText(R.string.item_view_dynamic_pricing_button)
        // No listener is set on the button here, only its text.
        popup.show()
    }
}
