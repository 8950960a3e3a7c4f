/*
 * Discover row for an area where the service is not live, wrapping a DiscoverBucket.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class NotLiveHereBucket(
    val bucket: DiscoverBucket
) : DiscoverRow() {

    override val layoutFile: Int
        get() = R.layout.discover_not_live_here_view

    /**
     * This returns false even for the same instance, so equality checks treat every row as
     * different.
     */
    override fun equals(other: Any?): Boolean {
        return false
    }
}
