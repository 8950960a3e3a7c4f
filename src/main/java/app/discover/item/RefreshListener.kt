/*
 * On swipe-to-refresh, hides the empty-state layout and then asks the fragment to reload; the
 * fragment's binding must be non-null by then.
 */
package app.discover.item

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(
    val fragment: FavoritesFragment
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        val binding = fragment.binding
        binding!!.emptyState.rootLayout.visibility = View.GONE
        fragment.reload()
    }
}
