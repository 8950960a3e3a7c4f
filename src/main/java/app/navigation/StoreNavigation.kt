/*
 * Intent builder for the store page that sends the store object itself, unlike
 * ActivityNavigator.openStore, which sends only the id.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.model.remote.item.StoreInformation

/**
 * Opens the store page for [store]. The page reads the store and its id from the extras; [label]
 * is the display type of the list the store was picked from, if any.
 */
fun Activity.startStoreActivity(store: StoreInformation, userId: String?, label: String?) {
    // store_id is the same key openStore uses, so the page finds the id on both paths.
    val intent = Intent(this, StoreViewActivity::class.java)
        .putExtra("store", store)
        .putExtra("store_id", store.store_id)
        .putExtra("user_id", userId)
        .putExtra("displayType", label)
    startActivity(intent)
}
