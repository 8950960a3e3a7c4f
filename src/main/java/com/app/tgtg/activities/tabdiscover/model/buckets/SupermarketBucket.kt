/*
 * Discover row for a supermarket bucket that wraps a DiscoverBucket and inflates the supermarket
 * layout.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class SupermarketBucket(
    val bucket: DiscoverBucket
) : DiscoverRow() {

    override val layoutFile: Int
        get() = R.layout.discover_supermarket_bucket_view
}
