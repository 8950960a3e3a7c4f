/*
 * Sets the alert banner's subtitle from where the current time falls in a collection window.
 * Before startMillis it describes the start, inside the window it describes the end, and after
 * endMillis it shows when collection ended. Each run() does one update.
 */
package app.main.handlers

import app.auth.TimeFormatter
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import java.util.concurrent.TimeUnit

class CollectionTimeBannerRunnable(
    private val startMillis: Long,
    private val endMillis: Long,
    private val activity: MainActivity,
    private val startTime: String,
    private val endTime: String
) : Runnable {
    override fun run() {
        val now = TimeFormatter.now()
        // The millisecond gaps are truncated to whole seconds. For example, 90,500 ms gives 90 s,
        // and 800 ms gives 0 s, which counts as already started.
        val startSecondsDifference = TimeUnit.MILLISECONDS.toSeconds(startMillis - now)
        val endSecondsDifference = TimeUnit.MILLISECONDS.toSeconds(endMillis - now)
        // The start text takes priority, so the end is described only once the start is no longer
        // ahead.
        if (startSecondsDifference > 0) {
            activity.binding.alertBanner.setSubtitle(activity.formatBannerTime(
                startSecondsDifference,
                startTime,
                R.string.banner_collection_starts_at_xx_today,
                R.string.banner_collection_starts_at_xx_tomorrow,
                R.string.banner_collection_starts_at_xx_date,
                R.string.banner_collection_starts_in,
                R.string.banner_collection_starts_in_one_minute
            ))
        } else if (endSecondsDifference > 0) {
            // The end branch passes -1 where the start branch passes a date-format resource.
            activity.binding.alertBanner.setSubtitle(activity.formatBannerTime(
                endSecondsDifference,
                endTime,
                R.string.banner_collection_ends_at_today,
                R.string.banner_collection_ends_at_tomorrow,
                -1,
                R.string.banner_collection_ends_in,
                R.string.banner_collection_ends_in_one_minute
            ))
        } else {
            // Reached when both gaps are zero or negative, so a window that ended less than a
            // second ago already shows the ended text.
            activity.binding.alertBanner.setSubtitle(
                activity.resources.getString(
                    R.string.banner_collection_ended_at,
                    TimeFormatter.formatTime(activity, endTime)
                ))
        }
    }
}
