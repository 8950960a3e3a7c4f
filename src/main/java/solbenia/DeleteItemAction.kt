package solbenia

import android.view.View
import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaActivity
import com.app.tgtg.model.remote.hiddenstores.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.launch

/**
 * Removes one hidden store and then reloads the list from the server.
 */
class DeleteItemAction(private val activity: SolbeNiaActivity, private val item: Item) : () -> Unit {
    override fun invoke() {
        activity.binding.loadingView.visibility = View.VISIBLE
        activity.binding.recyclerView.visibility = View.GONE
        val adapter = activity.adapter
        // The list is cleared at once so the spinner shows without stale rows while the request
        // runs.
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch {
            try {
                viewModel.itemRepository.apiService.removeHiddenStore(
                    RemoveHiddenStoreRequest(item.store.store_id, viewModel.userManager.currentUser().userId)
                )
                // The list is reloaded after removal succeeds; on an exception the list held
                // before is shown again, so the cleared list and spinner do not stay.
                viewModel.getUnlockedStores()
            } catch (e: Exception) {
                viewModel.storesLiveData.value?.let { viewModel.storesLiveData.value = it }
            }
        }
    }
}
