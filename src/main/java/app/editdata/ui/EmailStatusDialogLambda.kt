/*
 * Reacts to each email change event, and ignores a null event. A failed event shows a
 * non-cancelable error popup. A successful event goes by its action code to one of three outcomes:
 * a confirmation popup naming the pending address, a source change on the view model, or a move to
 * ProfileActivity. Text comes from string resources. The pending address comes from the view
 * model's last saved result.
 */
package app.editdata.ui

import android.content.Intent
import app.ui.ConfirmPopupBuilder
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import app.editdata.state.EmailChangeEvent
import app.editdata.state.EmailStatusState

class EmailStatusDialogLambda(val activity: EditDataActivity) : Function1<EmailChangeEvent?, Unit> {
    override fun invoke(emailChangeEvent: EmailChangeEvent?) {
        val emailChangeEvent2: EmailChangeEvent? = emailChangeEvent
        if (emailChangeEvent2 != null) {
            if (emailChangeEvent2.isSuccess) {
                // The action is an enum stored as its ordinal + 1, 0 meaning none
                val action: Int = emailChangeEvent2.action
                // The "none" code 0 becomes -1, which matches no branch below. For example, action
                // 0 gives branch -1, fails the checks for 1, 2 and 3, and nothing happens.
                val branch: Int = if (action == 0) -1 else action
                if (branch != 1) {
                    if (branch != 2) {
                        if (branch == 3) {
                            // With action 3, the verified flag in the stored user settings
                            // decides. If it is set, the profile screen opens with a slide
                            // animation. If not, the source is set to 1, as with action 2.
                            if (activity.viewModel.userRepository.getUserSettings().isUserEmailVerified) {
                                activity.startActivity(Intent(activity, ProfileActivity::class.java))
                                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                            } else {
                                activity.viewModel.setSource(1)
                            }
                        }
                    } else {
                        activity.viewModel.setSource(1)
                    }
                } else {
                    val string: String = activity.resources.getString(R.string.profile_email_dialog_confirmation_description)
                    val state: EmailStatusState? = activity.viewModel.saveResult.value
                    // If saveResult holds no value yet, pendingEmail is null and String.format
                    // writes "null" into the description.
                    val pendingEmail: String? = state?.response?.pending_email
                    val format = String.format(string, *arrayOf(pendingEmail))
                    val confirmPopupBuilder = ConfirmPopupBuilder(activity)
                    confirmPopupBuilder.setTitle(R.string.profile_email_dialog_confirmation_title)
                    confirmPopupBuilder.description = format
                    confirmPopupBuilder.setPositiveText(R.string.profile_email_dialog_confirmation)
                    confirmPopupBuilder.cancelable = false
                    confirmPopupBuilder.show()
                }
            } else {
                // Every unsuccessful event shows this popup, whatever its action code.
                val confirmPopupBuilder = ConfirmPopupBuilder(activity)
                confirmPopupBuilder.setTitle(R.string.email_something_wrong_dialog_title)
                confirmPopupBuilder.setDescription(R.string.email_something_wrong_dialog_description)
                confirmPopupBuilder.setPositiveText(R.string.email_something_wrong_dialog_confirmation)
                confirmPopupBuilder.cancelable = false
                confirmPopupBuilder.show()
            }
        }
    }
}
