package app.editdata.ui

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity

/**
 * Lambda used internally to submit the email input
 *
 * @param activity: The activity instance
 */
internal class SubmitEmailAltLambda(
    val activity: EditDataActivity
) : () -> Unit {

    override fun invoke() {
        // Sends the same input text and the same state 2 as SubmitEmailLambda.
        activity.viewModel.changeEmail(
            activity.binding.emailInput.text.toString(),
            2
        )
    }
}
