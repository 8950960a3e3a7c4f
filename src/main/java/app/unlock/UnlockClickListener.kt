/*
 * Handles a click by sending the entered code, with the current user's id, to the item repository
 * as an unlock request. The request runs in the view model's scope, and its outcome is posted as a
 * Boolean to resultLiveData. An empty code shows an error and sends nothing.
 */
package app.unlock

import android.view.View
import androidx.lifecycle.viewModelScope
import app.databinding.UnlockHiddenStoreBinding
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.unlock.UnlockHiddenStoreActivity
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import kotlinx.coroutines.launch

/**
 * Click handler for the unlock button.
 */
class UnlockClickListener(
    private val activity: UnlockHiddenStoreActivity,
    private val binding: UnlockHiddenStoreBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Because of the trim, input made only of spaces counts as empty.
        val unlockHiddenStoreRequest = binding.codeInput.text.toString().trim()
        if (unlockHiddenStoreRequest.isNotEmpty()) {
            val viewModel = activity.viewModel
            viewModel.viewModelScope.launch {
                try {
                    val response = viewModel.itemRepository.unlockHiddenStore(
                        UnlockHiddenStoreRequest(unlockHiddenStoreRequest, viewModel.userRepository.getUser().userId)
                    )
                    // A null response or state gives false, since equals on a null receiver
                    // matches only null.
                    val state = response?.state
                    // A store that was already unlocked also counts as success
                    viewModel.resultLiveData.setValue(
                        state.equals("OK", ignoreCase = true) || state.equals("ALREADY_UNLOCKED", ignoreCase = true)
                    )
                    // This reset runs after any response that did not throw, whether or not the
                    // unlock succeeded.
                    viewModel.itemRepository.timestamp = 0L
                } catch (e: Throwable) {
                    // Any throwable, including one from getUser, is reported as a failed unlock.
                    viewModel.resultLiveData.setValue(false)
                }
            }
        } else {
            activity.showError(R.string.unlock_hidden_store_error)
        }
    }
}
