/*
 * Sets the activity view model's isDialogPending flag to false each time this function object is
 * invoked.
 */
package app.main.handlers

import com.app.tgtg.activities.main.MainActivity

class ClearPendingFlagAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.isDialogPending = false
    }
}
