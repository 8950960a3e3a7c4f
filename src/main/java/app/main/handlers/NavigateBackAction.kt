package app.main.handlers

import com.app.tgtg.activities.main.MainActivity

/**
 * Opens the order list and clears the popup flag.
 */
class NavigateBackAction(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        // Opens the list before clearing the flag, so a throwing navigation leaves the flag set.
        activity.navigator.openOrderList()
        activity.viewModel.isPopupShowing = false
    }
}
