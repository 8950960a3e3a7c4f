/*
 * A no-argument callback that sets the main activity's popup-showing flag to false.
 */
package app.main.handlers

import com.app.tgtg.activities.main.MainActivity

/**
 * Clears the popup flag.
 */
class ResetFlagAction(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.isPopupShowing = false
    }
}
