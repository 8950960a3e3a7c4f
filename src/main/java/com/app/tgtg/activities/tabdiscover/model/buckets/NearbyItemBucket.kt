/*
 * Discover row wrapping one Item. Its title is a real settable field that starts empty, unlike the
 * fixed titles of other rows.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

class NearbyItemBucket(
    val item: Item
) : DiscoverRow() {

    override val layoutFile: Int
        get() = R.layout.discover_nearby_item

    override var title: String? = ""
}
