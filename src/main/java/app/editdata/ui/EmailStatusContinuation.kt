package app.editdata.ui

import app.editdata.state.EmailStatusState
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel

/**
 * Requests the email status and publishes it together with the given state
 *
 * @param state: Passed on unchanged with the received status
 */
suspend fun EditDataViewModel.getEmailStatus(state: Int) {
    try {
        // A null status posts nothing, so observers keep their previous value.
        userRepository.fetchEmailStatus()?.let {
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
