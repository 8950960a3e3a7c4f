/*
 * Counts down to the start of collection, updating the tap-to-collect button text once a second.
 * It also sets the activity's reminder-card flag on each tick. When the countdown finishes, the
 * button shows its tap-to-collect text.
 */
package app.orderview

import android.os.CountDownTimer
import android.text.format.DateUtils
import android.widget.Button
import app.orderview.formatTime
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The tick interval is fixed at 1000 ms, so the countdown text changes once a second.
 */
class CollectionCountdownTimer(millisUntilFinished: Long, private val activity: OrderActivity) : CountDownTimer(millisUntilFinished, 1000L) {
    override fun onFinish() {
        val tapToCollectBtn: Button = activity.findCachedViewById(R.id.tapToCollectBtn) as Button
        tapToCollectBtn.text = activity.getString(R.string.order_bottom_sheet_collection_tap_to_collect)
    }

    override fun onTick(millisUntilFinished: Long) {
        // The reminder card shows while at least 75 minutes, or 4,500,000 ms, remain.
        activity.reminderCardShown = millisUntilFinished >= TimeUnit.MINUTES.toMillis(75L)
        // This is the wall-clock moment when collection starts. The text format below depends on
        // which day it falls on.
        val tappableAt = System.currentTimeMillis() + millisUntilFinished
        // Uses the hour countdown if the start is today or tomorrow, or if formatTime of that
        // moment parses to zero or less. Otherwise it uses the days text.
        if (DateUtils.isToday(tappableAt) || DateUtils.isToday(tappableAt - 86400000L) || tappableAt.formatTime().toInt() <= 0) {
            // The hours field is not capped at 24. Minutes and seconds are the remainders after
            // the larger units. For example, 5,430,000 ms gives 01:30:30, and 30 hours gives
            // 30:00:00.
            val timer = String.format(
                Locale.getDefault(),
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
            )
            val text = activity.getString(R.string.order_bottom_sheet_collection_starts) + " " + timer
            val tapToCollectBtn = activity.findCachedViewById(R.id.tapToCollectBtn) as Button
            tapToCollectBtn.text = text
        } else {
            // The start moment's formatTime value is filled into the localized days template.
            val text = String.format(
                activity.getString(R.string.order_bottom_sheet_collection_starts_in_days),
                (System.currentTimeMillis() + millisUntilFinished).formatTime()
            )
            val tapToCollectBtn2 = activity.findCachedViewById(R.id.tapToCollectBtn) as Button
            tapToCollectBtn2.text = text
        }
    }
}
