/*
 * Handles a tap on a row in the bucket list. With a network connection, an item row opens the item
 * detail screen and a store row opens a bottom sheet preview of that store. Without a connection,
 * only a short toast is shown. The class is itself a four-argument function, so it can be passed
 * wherever that click callback shape is expected. The activity's enterFrom, fillerType and
 * displayType are read at the moment of the tap, not when the handler is built.
 */
package app.discover.browse

import android.view.View
import android.widget.Toast
import app.auth.isNetworkConnected
import com.mikepenz.fastadapter.IAdapter
import kotlinx.coroutines.CoroutineScope
import app.discover.items.ItemListItem
import app.navigation.ActivityNavigator
import app.zenmelix.ZenmeLixBottomSheet
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.mikepenz.fastadapter.items.AbstractItem
import kotlinx.coroutines.Dispatchers

class BucketItemClickHandler(
    private val activity: BrowseBucketActivity,
) : (View?, IAdapter<*>, AbstractItem<*>?, Int) -> Unit {
    override fun invoke(
        view: View?,
        adapter: IAdapter<*>,
        item: AbstractItem<*>?,
        position: Int,
    ) {
        if (isNetworkConnected(activity)) {
            // A null item, or a row of any other type, matches no branch and the tap does nothing.
            when (item) {
                is ItemListItem -> {
                    item.item?.let { responseItem ->
                        val itemId = responseItem.information.itemId
                        // An item row without an item id is ignored rather than opening an empty
                        // detail screen.
                        itemId?.let {
                            ActivityNavigator.openItemDetail(
                                activity,
                                it,
                                null,
                                activity.enterFrom ?: "DISCOVER",
                                screenName = "Screen_Discover_Bucket",
                                fillerType = activity.fillerType,
                            )
                        }
                    }
                }

                is StoreListItem -> {
                    item.store?.let {
                        val searchPreview =
                            ZenmeLixBottomSheet(
                                activity,
                                activity.displayType,
                                it,
                                CoroutineScope(Dispatchers.IO),
                                source = "Screen_Discover_Bucket",
                            )
                        searchPreview.show()
                    }
                }
            }
        } else {
            Toast
                .makeText(
                    activity,
                    R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                    Toast.LENGTH_SHORT,
                ).show()
        }
    }
}
