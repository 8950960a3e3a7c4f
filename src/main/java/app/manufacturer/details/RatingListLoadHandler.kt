/*
 * Rebuilds the fragment's item list when a page of items arrives. It stops the refresh spinner,
 * clears the adapter and flags the last page. It then rebuilds the NPS rating cards from the
 * rateable orders stored as JSON in user settings for the current user. Rows are appended in this
 * order: the NPS row or a type-2 row, then the available items or a type-3 row, then a type-4 row
 * followed by the unavailable items.
 */
package app.manufacturer.details

import manufacturers.FragmentManufacturer
import android.view.View
import app.nps.rating.NpsItem
import app.nps.rating.NpsRatingViewCallback
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrder
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList
import config.AppConfig
import listitems.ListItem

class RatingListLoadHandler(private val fragment: FragmentManufacturer) : Function1<List<ListItem<Item>>, Unit> {

    override fun invoke(list: List<ListItem<Item>>) {
        fragment.binding!!.swipeRefresh.isRefreshing = false
        fragment.itemAdapter.clearItems()
        // A short page or a page at the prefetch threshold sets lastPageLoaded to true.
        if (list.size < fragment.model().pageSize
                || fragment.model().currentPage >= fragment.model().prefetchThreshold) {
            fragment.model().lastPageLoaded = true
        }
        // ratingItems is rebuilt from scratch on each load, so cards are not duplicated across
        // reloads.
        fragment.ratingItems.clear()
        // The key is per user. With no stored JSON, an empty list wrapper is used and no cards are
        // built.
        val jsonOrderList = AppConfig.usersettings.getString("${AppConfig.currentUserId}_mnuRatableOrders", null)
        var orderList: ManufacturerRateableOrderList? = if (jsonOrderList != null)
            ManufacturerRateableOrderList.fromJson(jsonOrderList)
        else
            ManufacturerRateableOrderList(null)

        // A new ArrayList is made so that the listener below can remove closed orders from it.
        var orders: ArrayList<ManufacturerRateableOrder>? =
            orderList?.manufacturerRatableOrderList?.let { ArrayList(it) }
        // Orders missing an item name or an order id are skipped; the rest become NpsItems built
        // from the order id and item name.
        orders?.forEach { order ->
            if (order.itemName != null && order.orderId != null) {
                fragment.ratingItems.add(
                    NpsItem(
                        order.orderId!!,
                        order.itemName!!,
                        "",
                        false
                    )
                )
            }
        }
        if (fragment.ratingItems.isNotEmpty()) {
            // Only the first card starts out as shown.
            fragment.ratingItems[0].itemShown = true
            var listener: NpsRatingViewCallback?
            listener = NpsRatingListener(fragment, orders)
            if (fragment.ratingItems.isNotEmpty()) {
                fragment.itemAdapter.apply {
                    this.npsListener = listener
                    npsItems = fragment.ratingItems
                    // One type-5 row is added for the whole npsItems list rather than one row per
                    // card.
                    addItem(ListItem(null, 5))
                }
            }
        } else {
            // Without cards, a type-2 row takes the first position instead.
            fragment.itemAdapter.addItem(ListItem(null, 2))
        }
        fragment.binding!!.content.visibility = View.VISIBLE
        fragment.binding!!.emptyState.visibility = View.GONE
        fragment.binding!!.loading.visibility = View.GONE
        if (list.isNotEmpty()) {
            // Items are split with fragment.isItemAvailable, and each part keeps its page order.
            val availableItemList = list.filter {
                fragment.isItemAvailable(it.data!!)
            }
            val unavailableItemList = list.filter {
                !fragment.isItemAvailable(it.data!!)
            }
            if (availableItemList.isNotEmpty()) {
                fragment.itemAdapter.addItems(availableItemList)
            } else {
                // A type-3 row stands in when the page has no available items.
                fragment.itemAdapter.addItem(ListItem(null, 3))
            }
            if (unavailableItemList.isNotEmpty()) {
                // Unavailable items are added after a type-4 row, and only when there are any.
                fragment.itemAdapter.addItem(ListItem(null, 4))
                fragment.itemAdapter.addItems(unavailableItemList)
            }
        } else if (fragment.model().currentPage == fragment.model().firstPage + 1) {
            fragment.itemAdapter.addItem(ListItem(null, 3))
        }
    }
}
