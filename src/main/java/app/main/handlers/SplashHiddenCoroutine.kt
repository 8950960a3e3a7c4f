package app.main.handlers

import com.app.tgtg.activities.main.MainActivityViewModel
import common.Resource

/**
 * A failed send returns before posting, so resultLiveData changes only on success.
 */
suspend fun MainActivityViewModel.splashHidden(payload: String?) {
    val result = try {
        userRepository.apiService.confirmEmail(payload!!)
    } catch (e: Exception) {
        return
    }
    try {
        resultLiveData.postValue(Resource(result))
    } catch (e: Exception) {
    }
}
