/*
 * Discover row holding nested rows for a carousel; each instance gets its own empty list by
 * default.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R

class CarouselBucket(
    val items: ArrayList<DiscoverRow> = arrayListOf()
) : DiscoverRow() {

    override val layoutFile: Int
        get() = R.layout.discover_carousel
}
