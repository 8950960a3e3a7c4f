/*
 * Suspending submit step that chooses the request kind from the view model's current question and
 * reports failures. CATEGORY and MESSAGE questions go to their own submit methods; a null question
 * or any other type does nothing. On error, HTTP 413 shows a popup about oversized files and
 * anything else goes to postErrorToMain.
 */
package app.contactus

import app.auth.postErrorToMain
import app.ui.ConfirmPopupBuilder
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import id.isHttpError

class SendRequestCoroutine(private val activity: ContactUsActivity) {

    suspend operator fun invoke() {
        try {
            when (activity.viewModel().currentQuestion()?.type) {
                ContactUsQuestion.QuestionType.CATEGORY -> activity.submitCategoryRequest()
                ContactUsQuestion.QuestionType.MESSAGE -> activity.submitMessageRequest()
                else -> {
                }
            }
        } catch (error: Throwable) {
            // 413 Payload Too Large: the attached files exceed the upload limit
            if (error.isHttpError(413)) {
                ConfirmPopupBuilder(activity).apply {
                    setTitle(R.string.contact_us_error_submit_invalid_attachment)
                    setDescription(R.string.contact_us_error_submit_failure_files_too_big)
                    setPositiveText(R.string.contact_us_error_submit_popup_okay_btn)
                    show()
                }
            } else {
                activity.postErrorToMain(error)
            }
            // Runs only on failure, after either error report; the success path makes neither call
            // here.
            activity.setLoading(true)
            activity.finishSubmit()
        }
    }
}
