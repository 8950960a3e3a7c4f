/*
 * Forwards a swipe-to-refresh gesture to the fragment's refresh method and adds no logic of its
 * own.
 */
package app.manufacturer.details

import manufacturers.FragmentManufacturer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener as RefreshListener

class FragmentRefreshCallback(private val fragment: FragmentManufacturer) : RefreshListener {
    override fun onRefresh() {
        fragment.refresh()
    }
}
