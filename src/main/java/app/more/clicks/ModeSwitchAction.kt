/*
 * Runs one step of the mode switch, chosen by step. Both steps first check that the fragment is
 * still added.
 */
package app.more.clicks

import app.order.UserDataManager
import com.app.tgtg.activities.main.MainActivity
import config.AppConfig

/**
 * The two delayed steps of switching between customer and store mode from the Me tab, while the
 * loading popup shows. Step 0 flips the stored mode (the account's own business flag when none is
 * stored yet) and redraws the tab and the bottom bar for it; step 1 closes the popup.
 */
class ModeSwitchAction(
    private val fragment: MoreStuffFragment,
    private val step: Int,
) : Runnable {

    override fun run() {
        // The tab may have gone while the step waited.
        if (!fragment.isAdded) {
            // The popup is dismissed even here, so it does not stay on screen when a step finds
            // the tab gone.
            fragment.loadingPopup?.dismiss()
            return
        }
        when (step) {
            0 -> {
                // Example: with nothing stored and a business account, the default true is
                // negated, so false is stored and customer mode shows.
                val businessMode = !AppConfig.settings.getBoolean(
                    "isBusinessMode",
                    UserDataManager.currentUser().isBusiness
                )
                AppConfig.putBoolean(AppConfig.settings, "isBusinessMode", businessMode)
                fragment.applyModeVisibility(businessMode)
                (fragment.activity as? MainActivity)?.updateBottomNav(businessMode)
            }
            else -> fragment.loadingPopup?.dismiss()
        }
    }
}
