package app.editdata.ui

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity

/**
 * Lambda used internally to submit the email input
 *
 * @param activity: The activity instance
 */
internal class SubmitEmailLambda(
    val activity: EditDataActivity
) : () -> Unit {

    override fun invoke() {
        // Sends the current input text with state 2, which postEmailChange passes on in its
        // success event.
        activity.viewModel.changeEmail(
            activity.binding.emailInput.text.toString(),
            2
        )
    }
}
