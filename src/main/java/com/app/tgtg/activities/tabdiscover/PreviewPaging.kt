/*
 * Holds a single mutable offset for preview paging, starting at 0.
 */
package com.app.tgtg.activities.tabdiscover

/** Where the discover feed's item previews continue from: the offset of the next preview page. */
class PreviewPaging {
    var initialOffset = 0L
}
