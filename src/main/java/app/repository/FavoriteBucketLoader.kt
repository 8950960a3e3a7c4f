/*
 * Asks BucketsLoader, on the IO dispatcher, for every bucket kind and passes the callback along so
 * it receives the favourites flag.
 */
package app.repository

import app.favorites.FavoritesCallback
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketKind
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FavoriteBucketLoader(private val repository: ItemRepository, private val callback: FavoritesCallback) {
    suspend fun load(): DiscoverBucket? {
        val supportedBuckets = BucketKind.values().map { it.bucket }
        val discoverAllBucketsResponse = withContext(Dispatchers.IO) {
            BucketsLoader(repository, callback, supportedBuckets = supportedBuckets).load()
        }
        // Both bucket type ITEM and display type FAVORITES must match; the first match is used,
        // and null is returned if none matches.
        val favoriteBucket = discoverAllBucketsResponse.discoverBuckets.firstOrNull { it.bucketType == BucketKind.ITEM.name && it.displayType == "FAVORITES" }
        return favoriteBucket
    }
}
