package app.editdata.ui

import app.editdata.state.EmailStatusState
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Requests the email status and publishes it together with the given state
 *
 * @param state: Passed on unchanged with the received status
 */
suspend fun EditDataViewModel.getEmailStatus(state: Int) {
    try {
        // A null status posts nothing, so observers keep their previous value.
        userRepository.remoteClient.fetchEmailStatus()?.let {
            mutableSaveResult.postValue(
                EmailStatusState(
                    it,
                    state
                )
            )
        }
    } catch (t: Throwable) {
        // Failures are only printed; no error or state is published.
        t.printStackTrace()
    }
}

/**
 * The view model's setSource coroutine: requests the email status for [state]. [completion] is
 * unused; the coroutine is started by launch.
 */
class EmailStatusContinuation(
    val viewModel: EditDataViewModel,
    val state: Int,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getEmailStatus(state)
    }
}
