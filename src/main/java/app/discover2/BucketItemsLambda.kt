/*
 * Forwards a clicked bucket's display type, filler type and items to the fragment's bucket
 * listener; a null bucket or an unset listener makes it do nothing.
 */
package app.discover2

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

internal class BucketItemsLambda(private val f: DiscoverFragment) : (DiscoverBucket?) -> Unit {
    override fun invoke(bucket: DiscoverBucket?) {
        if (bucket != null) {
            val input = f.bucketListener
            if (input != null) {
                val items = bucket.items
                input.onBucketClicked(bucket.displayType, bucket.fillerType, items)
            }
        }
    }
}
