package app.editdata.ui

import app.editdata.state.EmailChangeEvent
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel
import retrofit2.HttpException
import com.app.tgtg.model.remote.user.requests.EmailChangeRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Submits the new email address
 *
 * @param email: The email input
 * @param state: Passed on with the success event
 */
suspend fun EditDataViewModel.postEmailChange(email: String, state: Int) {
    try {
        userRepository.remoteClient.requestEmailChange(EmailChangeRequest(email))
        // Success is posted only after the request returns without throwing.
        mutableState.postValue(EmailChangeEvent(true, state))
    } catch (t: Throwable) {
        when (t) {
            is HttpException -> {
                // Only HTTP 400 posts a failure event, with state 0; other HTTP codes are dropped
                // silently.
                when (t.code()) {
                    400 -> {
                        mutableState.postValue(EmailChangeEvent(false, 0))
                    }
                }
            }
            is CancellationException -> throw t
            else -> {
                t.printStackTrace()
                mutableState.postValue(EmailChangeEvent(false, 0))
            }
        }
    }
}

/**
 * The view model's changeEmail coroutine: posts the change of [email], passing [state] on with the
 * success event. [completion] is unused; the coroutine is started by launch.
 */
class EmailChangeContinuation(
    val viewModel: EditDataViewModel,
    val email: String,
    val state: Int,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.postEmailChange(email, state)
    }
}
