/*
 * Discover row for a location card that holds no data; its title always reads as empty and ignores
 * writes.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R

class LocationCardBucket : DiscoverRow() {

    override val layoutFile: Int
        get() = R.layout.discover_location_card

    override var title: String?
        get() = ""
        set(value) {}
}
