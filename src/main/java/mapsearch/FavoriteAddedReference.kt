/*
 * Tracks an add-to-favorites analytics event when the item is a favorite, then always publishes
 * its favorite flag to refreshResult.
 */
package mapsearch

import analytics.AnalyticsEvent
import common.Resource
import com.app.tgtg.activities.main.fragments.browse.viewmodel.SearchViewModel
import com.app.tgtg.model.remote.item.response.Item

/**
 * The view model is held so each invocation reaches its analytics repository and LiveData.
 */
class FavoriteAddedReference(private val receiver: SearchViewModel) : (Item) -> Unit {
    override fun invoke(p1: Item) {
        if (p1.favorite) {
            receiver.analyticsRepository.trackEvent(AnalyticsEvent.ACTION_ADD_TO_FAVORITES, "Source", "List")
        }
        // Runs for both true and false.
        receiver.refreshResult.value = Resource(p1.favorite)
    }
}
