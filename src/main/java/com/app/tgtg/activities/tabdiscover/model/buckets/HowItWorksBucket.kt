/*
 * Discover row that explains how the service works; showHeader and showFooter are fixed to true
 * for every instance.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class HowItWorksBucket(
    val bucket: DiscoverBucket
) : DiscoverRow() {

    override val layoutFile: Int
        get() = R.layout.discover_how_does_it_work

    val showHeader = true
    val showFooter = true
}
