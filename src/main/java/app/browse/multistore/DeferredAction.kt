/*
 * A Runnable whose kind picks the work. Kind 0 rebuilds the browse list footer, showing a disabled
 * progress item while later pages load. Any other kind tells a rating view holder's callback to
 * close with the stored value.
 */
package app.browse.multistore

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.nps.rating.NpsRatingAdapter
import com.app.tgtg.R
import com.mikepenz.fastadapter.ui.items.ProgressItem

class DeferredAction(
    private val value: Int,
    private val kind: Int,
    private val target: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as BrowseListFragment
                // The footer is cleared first, so repeated posts never stack more than one
                // progress item.
                fragment.footerAdapter.clear()
                // A spinner is added only if the refresher exists, no swipe refresh is running,
                // and the page isn't 1; page 2 while idle shows one, and page 1 shows none.
                val refresher = fragment.findCachedView(R.id.swipeRefreshLayout) as SwipeRefreshLayout?
                if (refresher != null && !refresher.isRefreshing && value != 1) {
                    fragment.footerAdapter.add(ProgressItem().apply { isEnabled = false })
                }
            }
            else -> {
                val holder = target as NpsRatingAdapter.RatingViewHolder
                // Nothing happens when the holder has no callback.
                holder.callback?.onClose(value)
            }
        }
    }
}
