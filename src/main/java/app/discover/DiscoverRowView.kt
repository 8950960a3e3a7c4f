/*
 * Base for discover list rows: a LinearLayout that subclasses fill from a DiscoverRow in
 * setDiscoverRow.
 */
package app.discover

import android.content.Context
import android.widget.LinearLayout
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow

abstract class DiscoverRowView constructor(context: Context) : LinearLayout(context) {
    abstract fun setDiscoverRow(discoverRow: DiscoverRow)

}
