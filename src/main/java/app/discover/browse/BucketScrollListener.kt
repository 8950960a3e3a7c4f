/*
 * Asks the activity to report impressions while the bucket list scrolls vertically.
 */
package app.discover.browse

import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity

class BucketScrollListener(private val activity: BrowseBucketActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int,
    ) {
        // Only react to noticeable vertical scrolling
        if (dy < -10 || dy > 10) {
            // Reached for a dy of -11 or less, or 11 or more; a step of exactly 10 in either
            // direction does not report.
            activity.reportImpressions()
        }
    }
}
