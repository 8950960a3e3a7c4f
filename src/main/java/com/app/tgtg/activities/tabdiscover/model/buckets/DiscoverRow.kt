/*
 * Base class of the discover feed rows: subclasses must supply a layout id, while the title
 * defaults to null and enabled to true.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

/**
 * One row of the discover feed. The adapter uses [layoutFile] as the row's view type and picks the
 * row view from it; rows may carry a title and may be shown disabled.
 */
abstract class DiscoverRow {
    abstract val layoutFile: Int

    open var title: String? = null

    open val enabled: Boolean = true
}
