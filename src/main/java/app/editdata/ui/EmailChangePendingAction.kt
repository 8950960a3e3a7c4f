/*
 * The confirm step of the dialog, wrapped as a function with no arguments.
 */
package app.editdata.ui

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity

/**
 * Positive action of the "change already pending" dialog: the pending change is replaced by a
 * change to the address now typed in the input.
 */
class EmailChangePendingAction(val activity: EditDataActivity) : () -> Unit {
    override fun invoke() {
        // The address is read from the input when the button is tapped, not when the dialog was
        // built.
        EditDataActivity.changeEmail(activity, activity.binding.emailInput.text.toString())
    }
}
