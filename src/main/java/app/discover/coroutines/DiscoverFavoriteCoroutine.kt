/*
 * Marks a feed entry as a favorite through the item repository and shows the result in the message
 * bar. When the stored hasFavoritesChanged setting is true, it resets that setting, reloads the
 * favorites bucket on the IO dispatcher and publishes the new bucket. Any thrown error ends the
 * routine silently, including a failed cast of the entry to Item.
 */
package app.discover.coroutines

import analytics.AnalyticsEvent
import com.app.tgtg.activities.tabdiscover.DiscoverViewModel
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.Item
import app.favorites.FavoritesCallback
import displayflags.DisplayParams as FeedEntry
import kotlinx.coroutines.withContext
import app.repository.FavoriteBucketLoader
import config.AppConfig
import kotlinx.coroutines.Dispatchers

suspend fun discoverFavoriteCoroutine(
    viewModel: DiscoverViewModel,
    item: FeedEntry,
    favoritesSource: FavoritesCallback
) {
    try {
        val success = viewModel.itemRepository.setItemAsFavorite(item as Item)
        viewModel.messageBar.setValue(success)
        // The reset runs before the reload, so it stays in effect even if the load throws.
        val favoritesChanged = AppConfig.appsettings.getBoolean("hasFavoritesChanged", false)
        if (favoritesChanged) {
            AppConfig.setHasFavoritesChanged(false)
        }
        val updatedBucket: DiscoverBucket? = if (favoritesChanged) {
            withContext(Dispatchers.IO) {
                FavoriteBucketLoader(viewModel.itemRepository, favoritesSource).load()
            }
        } else {
            null
        }
        if (updatedBucket != null) {
            // If favoritesBucket is null, the in-place item swap is skipped, but the new bucket is
            // still published to favorites.
            viewModel.favoritesBucket?.items = updatedBucket.items
            viewModel.favorites.setValue(updatedBucket)
        }
        // Only entries whose favorite flag is true at this point produce the add-to-favorites
        // event, so turning a favorite off tracks nothing.
        if (item.favorite) {
            viewModel.analyticsManager.trackEvent(AnalyticsEvent.ACTION_ADD_TO_FAVORITES, "Source", "Discover")
        }
    } catch (t: Throwable) {
        // Failures are ignored
    }
}
