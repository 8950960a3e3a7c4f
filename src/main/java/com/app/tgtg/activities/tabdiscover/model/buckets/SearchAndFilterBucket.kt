/*
 * Discover row for the search-and-filter card; its title always reads as empty and ignores writes.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R

class SearchAndFilterBucket : DiscoverRow() {

    override val layoutFile: Int
        get() = R.layout.search_and_filter_card

    override var title: String?
        get() = ""
        set(value) {}
}
