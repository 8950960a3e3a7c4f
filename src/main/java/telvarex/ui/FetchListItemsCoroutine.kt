/*
 * Fetches TelvaRex data from the user repository and posts the response to telvaRexResult, or an
 * error state to errorEvents.
 */
package telvarex.ui

import com.app.tgtg.activities.tabmorestuff.telvarex.TelvaRexViewModel
import com.app.tgtg.model.remote.user.response.TelvaRexResponse
import java.net.UnknownHostException
import common.Resource
import state.ViewState

internal suspend fun TelvaRexViewModel.fetchListItems() {
    try {
        val response: TelvaRexResponse = userRepository.getTelvaRex()
        telvaRexResult.postValue(Resource(response))
    } catch (e: Throwable) {
        // An UnknownHostException becomes NoInternetError, and every other failure becomes
        // GenericError.
        errorEvents.postValue(
            when (e) {
                is UnknownHostException -> Resource(ViewState.NoInternetError)
                else -> Resource(ViewState.GenericError)
            }
        )
    } finally {
        // This runs after success and failure alike, so the loading flag always ends as false.
        this.loading.postValue(false)
    }
}
