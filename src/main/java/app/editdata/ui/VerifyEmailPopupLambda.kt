package app.editdata.ui

import app.ui.ConfirmPopupBuilder
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity

/**
 * Lambda used internally to show an email verification popup
 *
 * @param activity: The activity instance
 */
internal class VerifyEmailPopupLambda(
    val activity: EditDataActivity
) : () -> Unit {

    /**
     * Shows a confirm popup with title, description and positive button text only; no positive
     * action is set here.
     */
    override fun invoke() {
        val builder = ConfirmPopupBuilder(activity).apply {
            setTitle(R.string.profile_verify_email_popup_title)
            setDescription(R.string.profile_verify_email_popup_description)
            setPositiveText(R.string.profile_verify_email_popup_btn_text)
        }
        builder.show()
    }
}
