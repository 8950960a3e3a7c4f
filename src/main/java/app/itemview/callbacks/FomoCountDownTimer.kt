/*
 * Counts down once per second and writes the time left as "MM:SS" into the item screen's timer
 * text through a localized template. When the count ends, it slides the bottom bar and the timer
 * view down over 500 ms each. The end of the timer view's animation is handed to ItemViewEndAction
 * with code 2.
 */
package app.itemview.callbacks

import android.os.CountDownTimer
import app.auth.AnimatorEndListener
import app.auth.dpToPx
import app.itemview.callbacks.ItemViewEndAction
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketHelpers
import java.util.Locale
import java.util.concurrent.TimeUnit

public class FomoCountDownTimer(
    millisInFuture: Long,
    private val activity: ItemViewActivity
) : CountDownTimer(millisInFuture, 1000L) {

    public override fun onFinish() {
        val activity = activity
        // The bar moves by the timer view's measured height, so that view must already be laid
        // out; a height of 0 leaves the bar in place.
        activity.binding.bottomBar.animate().translationYBy(activity.binding.fomoTimerView.measuredHeight.toFloat()).setDuration(500L).start()
        activity.binding.fomoTimerView.animate().translationYBy(26.dpToPx().toFloat()).setListener(AnimatorEndListener().apply {
            onEnd = ItemViewEndAction(2, activity)
        }).setDuration(500L).start()
    }

    public override fun onTick(millisUntilFinished: Long) {
        // Minutes and seconds are taken within the hour, so the hour is dropped: 3,725,000 ms
        // gives 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds, shown as "02:05".
        val formattedValue = String.format(Locale.getDefault(), "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
        )
        val activity = activity
        val format = activity.getString(R.string.item_view_fomo_timer_text)
        val formattedString = String.format(format, formattedValue)
        activity.binding.fomoTimerText.text = formattedString
    }
}
