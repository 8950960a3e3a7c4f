/*
 * Applies a screen mode to the header action icon, the loading view and the empty-state views. It
 * then passes the mode to the adapter and rebinds every row.
 */
package solbenia

import android.view.View
import androidx.lifecycle.Observer
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaActivity
import com.app.tgtg.databinding.HiddenStoresViewBinding as LoadingListBinding

class StoreModeObserver(
    private val binding: LoadingListBinding,
    private val activity: SolbeNiaActivity,
) : Observer<Int> {
    override fun onChanged(mode: Int) {
        // In mode 0 the header action shows the pen icon and in mode 1 the done icon. Mode 2 is
        // the empty state: it hides the action and the list and shows the container and button.
        when (mode) {
            0 -> {
                binding.header.ivAction.setImageResource(R.drawable.ic_pen_light_icon)
                binding.loadingView.visibility = View.GONE
                binding.header.ivAction.visibility = View.VISIBLE
            }

            1 -> {
                binding.header.ivAction.setImageResource(R.drawable.ic_done_24px)
                binding.loadingView.visibility = View.GONE
                binding.header.ivAction.visibility = View.VISIBLE
            }

            2 -> {
                binding.header.ivAction.visibility = View.GONE
                binding.loadingView.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
                binding.container.visibility = View.VISIBLE
                binding.button.visibility = View.VISIBLE
            }
        }

        // This runs for any mode, including values the when ignores.
        val adapter = activity.adapter
        adapter.mode = mode
        adapter.notifyDataSetChanged()
    }
}
