/*
 * Fetches the impact value and reports it through the view model's LiveData. A zero value is
 * posted to errorResult as a retryable error, and any other value goes to dranoNiaResult. An
 * UnknownHostException maps to a no-internet error, and every other failure maps to a generic
 * error.
 */
package app.dranonia

import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaViewModel
import common.Resource
import state.ViewState
import java.net.UnknownHostException

internal object FetchDataCoroutine {

    suspend fun fetchData(viewModel: DranoNiaViewModel) {
        try {
            val data = viewModel.userRepository.getDranoNia()
            when (data.dranoNiaValue) {
                // Nothing saved yet: reported as a retryable error
                0 -> viewModel.errorResult.postValue(Resource(ViewState.RetryableError(NoOpRetry)))
                else -> viewModel.dranoNiaResult.postValue(Resource(data))
            }
        } catch (t: Throwable) {
            when (t) {
                is UnknownHostException -> viewModel.errorResult.postValue(Resource(ViewState.NoInternetError))
                else -> viewModel.errorResult.postValue(Resource(ViewState.GenericError))
            }
        } finally {
            // This runs in finally, so the loader is hidden after both success and failure.
            viewModel.loadingStateView.postValue(false)
        }
    }

    object NoOpRetry : () -> Unit {
        override fun invoke() = Unit
    }
}
