/*
 * A no-argument callback that marks the main activity's popup as no longer showing.
 */
package app.main.handlers

import com.app.tgtg.activities.main.MainActivity

/**
 * Clears the popup flag.
 */
class ClearFlagAction(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.isPopupShowing = false
    }
}
