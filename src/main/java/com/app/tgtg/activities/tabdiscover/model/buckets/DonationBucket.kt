/*
 * Discover row for donations that wraps a DiscoverBucket. Its title always reads as an empty
 * string and ignores writes, and enabled is fixed to false.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class DonationBucket(
    val bucket: DiscoverBucket
) : DiscoverRow() {

    override val layoutFile: Int
        get() = R.layout.discover_donation_view

    override var title: String?
        get() = ""
        set(value) {}

    override val enabled = false

}
