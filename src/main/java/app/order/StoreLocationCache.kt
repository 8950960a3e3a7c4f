package app.order

import com.app.tgtg.model.remote.StoreLocationListResult

/**
 * fetchedAt is 0 until a fetch time is stored, so any freshness check sees it as stale.
 */
class StoreLocationCache {
    var storeLocations: StoreLocationListResult? = null
    var fetchedAt: Long = 0

    companion object {
        // Shared instance holding the last fetched store locations
        val EMPTY = StoreLocationCache()
    }
}
