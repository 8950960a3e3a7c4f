/*
 * Runs when an item's favorite state changes. It acts only when the item is now a favorite: it
 * logs an add-to-favorites event with Discover_Bucket as the source, then posts the activity's
 * refresh to the UI thread.
 */
package app.discover.browse

import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.model.remote.item.response.Item

class FavoriteAddedHandler(private val activity: BrowseBucketActivity) : (Item) -> Unit {
    override fun invoke(item: Item) {
        if (item.favorite) {
            AnalyticsManager.logEventWithValue(
                AnalyticsEvent.ACTION_ADD_TO_FAVORITES, "Source", "Discover_Bucket")
            activity.runOnUiThread { activity.notifyFavoriteChanged() }
        }
    }
}
