/*
 * Switches the hidden-stores screen between its empty state and the store list whenever a new list
 * arrives. It writes unlockedCount as 2 when the list is empty and 0 otherwise, the values
 * StoreModeObserver handles as the empty and normal modes.
 */
package solbenia

import android.view.View
import androidx.lifecycle.Observer
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaActivity
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.databinding.HiddenStoresViewBinding as LoadingListBinding

class StoreListObserver(
    private val binding: LoadingListBinding,
    private val activity: SolbeNiaActivity,
) : Observer<List<Item>> {
    override fun onChanged(stores: List<Item>) {
        if (stores.isEmpty()) {
            val v = binding.container
            v.alpha = 1.0f
            v.visibility = View.VISIBLE
            binding.animationView.visibility = View.VISIBLE
            binding.button.visibility = View.VISIBLE
            binding.animationView.playAnimation()
            activity.viewModel.unlockedCount.value = 2

        } else {
            val adapter = activity.adapter
            // The adapter gets a copy, so clearing adapter.items, as DeleteItemAction does, leaves
            // the observed list intact.
            adapter.items = stores.toMutableList()
            adapter.notifyDataSetChanged()

            binding.container.visibility = View.GONE
            binding.button.visibility = View.GONE
            val v = binding.recyclerView
            v.alpha = 1.0f
            v.visibility = View.VISIBLE
            val viewModel = activity.viewModel
            viewModel.unlockedCount.value = 0

        }
    }
}
