/*
 * Discover row for an almost-sold-out bucket that carries a highlighted flag and inflates its own
 * layout.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class AlmostSoldOutBucket(
    val bucket: DiscoverBucket,
    val highlighted: Boolean
) : DiscoverRow() {

    override val layoutFile: Int
        get() = R.layout.discover_almost_sold_out_view

    /**
     * This returns false even for the same instance.
     */
    override fun equals(other: Any?): Boolean {
        return false
    }
}
