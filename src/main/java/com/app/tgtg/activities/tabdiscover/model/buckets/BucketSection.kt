/*
 * Groups discover rows under an optional title; addRow appends in order and keeps duplicates.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

class BucketSection(
    val title: String? = null,
    val rows: MutableList<DiscoverRow> = mutableListOf()
) {
    fun addRow(row: DiscoverRow) {
        rows.add(row)
    }
}
