/*
 * Opens the bucket browsing screen when a discover bucket row is tapped. It hands the row's bucket
 * over both through static pending fields on BrowseBucketActivity and through intent extras, then
 * starts the screen with a right-to-left slide.
 */
package app.discover

import android.app.Activity
import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager

class DiscoverBucketClickAction(private val row: DiscoverBucketRow) : (View) -> Unit {
    override fun invoke(v: View) {
        val bucket = row.bucket
        // A null displayType becomes "" in the static field but is still put as a null
        // DISPLAY_TYPE extra.
        BrowseBucketActivity.pendingDisplayType = bucket.displayType ?: ""
        BrowseBucketActivity.pendingBucket = bucket
        val intent = Intent(row.context, BrowseBucketActivity::class.java)
        intent.putExtra("DISPLAY_TYPE", bucket.displayType)
        intent.putExtra("TITLE", bucket.bucketTitle)
        val activity = FragmentComponentManager.findActivity(row.context) as Activity
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
