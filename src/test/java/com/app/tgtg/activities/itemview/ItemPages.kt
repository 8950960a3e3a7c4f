/*
 * Shared helpers for the item page tests. One opens an item the way other screens do, from a bare
 * host activity through the navigator, and waits until the page shows the item's name. The other
 * reads the item's current state straight from the backend API.
 */
package com.app.tgtg.activities.itemview

import android.app.Activity
import app.navigation.ActivityNavigator
import app.remote.api.ApiClientProvider
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import testing.follow
import testing.texts
import testing.waitFor

/** Opens the page of [itemId] as the app's screens open it, and waits until it shows the item's [name]. */
fun openItem(itemId: String, name: String): ItemViewActivity {
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    ActivityNavigator.openItemDetails(host, itemId, null, "test")
    val page = follow(host) as ItemViewActivity
    waitFor { name in texts(page.window.decorView) }
    return page
}

/** The item as the backend now holds it for the logged-in user. */
fun itemAtBackend(itemId: String): Item = runBlocking {
    // runBlocking makes the suspend API call finish before the item is returned; the request's
    // origin is set to null.
    ApiClientProvider.getInstance().apiService.fetchItem(itemId, ItemRequest().setOrigin(null))
}
