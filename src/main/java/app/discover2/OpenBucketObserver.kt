/*
 * Swaps a reloaded bucket into the discover adapter's rows, matched by display type.
 */
package app.discover2

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/**
 * The view model reloads the favourites bucket after a favourite changed; the row of that bucket
 * is replaced by the reloaded one and redrawn. Without such a row nothing changes.
 */
internal class OpenBucketObserver(private val f: DiscoverFragment) : (DiscoverBucket?) -> Unit {
    override fun invoke(bucket: DiscoverBucket?) {
        if (bucket == null) return
        val adapter = f.discoverAdapter
        // Only the first row that is a DiscoverBucket with the same display type matches; rows of
        // other kinds are skipped.
        val index = adapter.rows.indexOfFirst { it is DiscoverBucket && it.displayType == bucket.displayType }
        if (index != -1) {
            adapter.rows[index] = bucket
            // Only that one row is rebound; the rest of the list keeps its state.
            adapter.notifyItemChanged(index)
        }
    }
}
