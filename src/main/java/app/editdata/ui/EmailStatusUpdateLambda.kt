/*
 * Updates the email section from each new email status. Once the state is non-null, it first fills
 * an empty email field with the current address. It then picks a branch from the status string and
 * the request type. Request type 2 changes the email to the typed address or asks to confirm a
 * pending change. Request type 1 only adjusts the verify layout, the cancel button, the field text
 * and the description. A null status, an unknown status or any other request type does nothing
 * after the field fill.
 */
package app.editdata.ui

import app.databinding.ActivityEditDataBinding
import app.ui.ConfirmPopupBuilder
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.model.remote.user.response.EmailStatusResponse
import app.editdata.state.EmailStatusState
import id.ViewExtensions

class EmailStatusUpdateLambda(val activity: EditDataActivity) : Function1<EmailStatusState?, Unit> {
    override fun invoke(emailStatusState: EmailStatusState?) {
        val emailStatusState2: EmailStatusState? = emailStatusState
        if (emailStatusState2 != null) {
            val response: EmailStatusResponse = emailStatusState2.response
            // toString turns a null address into the text "null" instead of failing.
            val currentEmail: String = response.current_email.toString()
            val pendingEmail: String = response.pending_email.toString()
            val binding: ActivityEditDataBinding = activity.binding
            // Only an empty field is filled, so an address the user has already typed is not
            // overwritten.
            if (binding.emailInput.getText().toString().isEmpty()) {
                activity.setEmailText(currentEmail)
            }
            val status: String? = response.status
            if (status != null) {
                val hashCode: Int = status.hashCode()
                val requestType: Int = emailStatusState2.requestType
                // Branches on the string's hash first, and each branch confirms the exact string
                // with ==. A status whose hash matches but whose text differs still does nothing.
                if (hashCode != -288241703) {
                    if (hashCode != 1249581099) {
                        if (hashCode == 2090950608 && status == "VERIFY_CURRENT_EMAIL") {
                            if (requestType == 2) {
                                // With request type 2, the change uses whatever the user has typed
                                // into the email field, not the address from the response.
                                EditDataActivity.changeEmail(activity, binding.emailInput.getText().toString())
                            } else if (requestType == 1) {
                                activity.resetEmailInput()
                                activity.refreshEmailState()
                                ViewExtensions.setVisible(binding.verifyEmailLayout, true)
                                ViewExtensions.setVisible(binding.cancelEmailBtn, false)
                                // This description names the current address, while the
                                // VERIFY_EMAIL_CHANGE branch names the pending one.
                                binding.verifyEmailDescription.setText(String.format(activity.resources.getString(R.string.profile_verify_email_description), *arrayOf<Any?>(currentEmail)))
                            }
                        }
                    } else if (status == "EMAIL_VERIFIED") {
                        if (requestType == 2) {
                            EditDataActivity.changeEmail(activity, binding.emailInput.getText().toString())
                        } else if (requestType == 1) {
                            ViewExtensions.setVisible(binding.verifyEmailLayout, false)
                            binding.emailInput.setText(currentEmail)
                        }
                    }
                } else if (status == "VERIFY_EMAIL_CHANGE") {
                    if (requestType == 2) {
                        val string: String = activity.resources.getString(R.string.email_change_pending_dialog_description)
                        val format = String.format(string, *arrayOf<Any?>(binding.emailInput.getText().toString()))
                        val confirmPopupBuilder = ConfirmPopupBuilder(activity)
                        confirmPopupBuilder.setTitle(R.string.email_change_pending_dialog_title)
                        confirmPopupBuilder.description = format
                        confirmPopupBuilder.setPositiveText(R.string.email_change_pending_dialog_confirmation)
                        confirmPopupBuilder.setNegativeText(R.string.email_change_pending_dialog_cancel)
                        confirmPopupBuilder.cancelable = false
                        // Only the positive button gets an action here, which is
                        // EmailChangePendingAction.
                        confirmPopupBuilder.setPositiveBtnAction(EmailChangePendingAction(activity))
                        confirmPopupBuilder.show()
                    } else if (requestType == 1) {
                        ViewExtensions.setVisible(binding.verifyEmailLayout, true)
                        ViewExtensions.setVisible(binding.cancelEmailBtn, true)
                        // The field shows the current address while the description names the
                        // pending one. This is the only branch that makes the cancel button
                        // visible.
                        binding.emailInput.setText(currentEmail)
                        binding.verifyEmailDescription.setText(String.format(activity.resources.getString(R.string.profile_verify_email_description), *arrayOf<Any?>(pendingEmail)))
                    }
                }
            }
        }
    }
}
