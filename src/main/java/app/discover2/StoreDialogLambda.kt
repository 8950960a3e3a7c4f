/*
 * Store click handler that opens a ZenmeLixBottomSheet on the fragment's activity for a store with
 * a non-null store_id. The sheet gets the adapter's storeName as its category, along with the
 * adapter's display type.
 */
package app.discover2

import app.discover.items.StoreAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.zenmelix.ZenmeLixBottomSheet
import com.app.tgtg.model.remote.item.StoreInformation

class StoreDialogLambda(val fragment: DiscoverFragment) :
    (StoreInformation, StoreAdapter) -> Unit {

    override fun invoke(
        item: StoreInformation,
        subItemAdapter: StoreAdapter
    ) {
        with(fragment) {
            // If storeName is null for a store that has an id, the !! below throws
            // NullPointerException.
            val category = subItemAdapter.storeName
            val displayType = subItemAdapter.displayType
            if (item.store_id != null) {
                ZenmeLixBottomSheet(
                    requireActivity(),
                    category!!,
                    item,
                    CoroutineScope(Dispatchers.Main),
                    displayType,
                    "Screen_Discover"
                ).show()
            }
        }
    }
}
