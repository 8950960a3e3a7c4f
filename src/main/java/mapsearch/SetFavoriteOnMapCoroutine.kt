/*
 * Marks an item as a favorite, publishes the result to refreshResult, and tracks an analytics
 * event only when the repository reports success; any exception is logged as a warning and
 * otherwise swallowed.
 */
package mapsearch

import analytics.AnalyticsEvent
import com.app.tgtg.activities.main.fragments.browse.viewmodel.SearchViewModel
import com.app.tgtg.model.remote.item.response.Item
import common.Resource
import logging.Logger2 as Logger

internal suspend fun SearchViewModel.setFavoriteOnMapCoroutine(item: Item) {
    runCatching {
        val isSet = itemRepository.setItemAsFavorite(item)
        refreshResult.value = Resource(isSet)
        if (isSet) {
            analyticsRepository.trackEvent(
                AnalyticsEvent.ACTION_ADD_TO_FAVORITES, "Source", "Map_List",
            )
        }
    }.onFailure {
        Logger.warn("Exception Ignored: $it")
    }
}
