/*
 * Waits out the time until the order can be tapped to collect. On finish it enables the button and
 * attaches a click handler. It may also fade out the collection time.
 */
package app.orderview

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.b2_2
import androidx.compose.ui.platform.r_2
import extensions.setClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order

/**
 * Ticks every second, but only onFinish does any work.
 */
class TapToCollectCountdownTimer(millisUntilFinished: Long, private val activity: OrderActivity, private val order: Order) : CountDownTimer(millisUntilFinished, 1000L) {
    override fun onFinish() {
        activity.tapHintShown = true
        val tapToCollectBtn = activity.findCachedViewById(R.id.tapToCollectBtn) as Button
        tapToCollectBtn.isEnabled = true
        val tapToCollectBtn2 = activity.findCachedViewById(R.id.tapToCollectBtn) as Button
        // Charity orders show the who-is-collecting popup instead of starting the collect flow.
        tapToCollectBtn2.setClickListener {
            if (!activity.viewModel.isCharityOrder) {
                OrderActivity.onCollectClicked(activity)
            } else {
                OrderActivity.showWhoIsCollectingPopup(activity)
            }
        }
        if (!order.hasCollectionTimeChanged) {
            val statusView = activity.statusView
            val binding = statusView.binding
            // The collection time fades out only when the time is unchanged and the changed-time
            // view is not visible.
            if (binding.changedTimeView.visibility != View.VISIBLE) {
                binding.collectionTimeView.animate().alpha(0.0f).setDuration(300L)
                binding.collectionTimeLabel.animate().alpha(0.0f).setDuration(300L)
                // Both posts run on the main thread. The first waits 600 ms, after the 300 ms
                // fades end, and the second waits 900 ms.
                Handler(Looper.getMainLooper()).postDelayed(b2_2(10, statusView), 2 * 300L)
                Handler(Looper.getMainLooper()).postDelayed(r_2(13, statusView), 3 * 300L)
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Nothing to do on each tick
    }
}
