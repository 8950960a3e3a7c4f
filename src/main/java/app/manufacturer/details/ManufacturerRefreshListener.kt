/*
 * Forwards a swipe-to-refresh gesture to the page's refreshItem, so reloading the item is left
 * entirely to the page.
 */
package app.manufacturer.details

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class ManufacturerRefreshListener(private val page: ManufacturerPage) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        page.refreshItem()
    }
}
