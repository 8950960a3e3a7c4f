/*
 * Receives a loaded bucket, stores it and its display type on the activity, then rebuilds the
 * list. A null bucket is ignored.
 */
package app.discover.browse

import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class BucketLoadedHandler(private val activity: BrowseBucketActivity) : (DiscoverBucket?) -> Unit {
    override fun invoke(bucket: DiscoverBucket?) {
        bucket?.let {
            activity.bucket = it
            activity.displayType = it.displayType
            activity.setupRecyclerView()
        }
    }
}
