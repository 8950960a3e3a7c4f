/*
 * A feed row drawn with the placeholder layout. Its title always reads as an empty string, and any
 * value assigned to it is ignored.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R

/**
 * Stands in for the feed while it loads: the list shows one placeholder row until the view model
 * delivers the real rows. It has no title.
 */
class PlaceholderBucket : DiscoverRow() {

    override val layoutFile: Int
        get() = R.layout.discover_placeholder_row

    override var title: String?
        get() = ""
        set(value) {}
}
