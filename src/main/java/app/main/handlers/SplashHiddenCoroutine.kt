package app.main.handlers

import com.app.tgtg.activities.main.MainActivityViewModel
import common.Resource
import kotlinx.coroutines.CancellationException

/**
 * A failed send posts an error to resultLiveData instead of the server's answer.
 */
suspend fun MainActivityViewModel.splashHidden(payload: String?) {
    val result = try {
        userRepository.apiService.confirmEmail(payload!!)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        resultLiveData.postValue(Resource.Error(e.message))
        return
    }
    try {
        resultLiveData.postValue(Resource(result))
    } catch (e: Exception) {
    }
}
