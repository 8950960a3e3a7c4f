package app.editdata.ui

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity

/**
 * Lambda used internally to enable/disable buttons
 *
 * @param activity: The activity instance
 */
internal class SetButtonsEnabledLambda(
    val activity: EditDataActivity
) : Function1<Boolean, Unit> {

    /**
     * Input and submit button are toggled together so an email cannot be edited or resubmitted
     * mid-request.
     */
    override fun invoke(enabled: Boolean) {
        activity.binding.emailInput.isEnabled = enabled
        activity.binding.submitButton.isEnabled = enabled
    }
}
