package app.itemview.callbacks

import analytics.AnalyticsEvent
import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.model.remote.item.response.Item

/**
 * Stores the item's favorite state and tracks items added to favorites.
 * Failures are ignored.
 */
class AddFavoriteCoroutine(
    private val model: ItemViewViewModel,
    private val item: Item
) {
    /**
     * Any exception from the repository or tracker is swallowed by runCatching, so callers never
     * see a failure.
     */
    suspend fun run() {
        runCatching {
            val isFavorite = model.itemRepository.setItemAsFavorite(item)
            // The repository returns the item's new favourite state.
            model.favoriteStatus.value = isFavorite
            // Tracks only when the item is favorited, so removing a favorite sends no event.
            if (item.favorite) {
                model.analytics.track(
                    AnalyticsEvent.ACTION_ADD_TO_FAVORITES,
                    "Source",
                    "Item"
                )
            }
        }
    }
}
