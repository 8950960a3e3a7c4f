package app.editdata.ui

import analytics.AnalyticsEvent
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Re-sends the email change/verification
 *
 * @param popupVerifyEmail Optional: invoked after verifying the current email, if provided
 */
suspend fun EditDataViewModel.resendEmail(popupVerifyEmail: (() -> Unit)?) {
    try {
        // Reads the last published status; with no status neither branch runs, but the event is
        // still tracked.
        val status = saveResult.value?.value?.status
        when (status) {
            "VERIFY_EMAIL_CHANGE" -> {
                val pendingEmail = saveResult.value?.value?.pending_email
                // A null pending email becomes the string "null" through toString.
                changeEmail(pendingEmail.toString(), 1)
            }
            "VERIFY_CURRENT_EMAIL" -> {
                loadAppSettings()
                // The popup is invoked only after loadAppSettings returns and only when a callback
                // was passed.
                popupVerifyEmail?.invoke()
            }
        }
        settingsRepository.trackEvent(AnalyticsEvent.ACTION_RESEND_VERIFICATION_EMAIL)
    } catch (e: Exception) {
        // Catches Exception only, so non-Exception throwables propagate to the caller.
        mutableError.value = e
    }
}

/**
 * The resend coroutine: re-sends the email change or verification, then shows [popupVerifyEmail]
 * if given. [completion] is unused; the coroutine is started by launch.
 */
class ResendEmailContinuation(
    val viewModel: EditDataViewModel,
    val popupVerifyEmail: (() -> Unit)?,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.resendEmail(popupVerifyEmail)
    }
}
