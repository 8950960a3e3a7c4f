/*
 * Runnable for the order activity with two behaviours chosen by mode. Mode 0 pads the container.
 * Any other mode fades the tap hint to transparent over 150 ms, then passes the finished animator
 * to a SwitchConsumer built with 4 and the activity.
 */
package app.orderview

import androidx.activity.SwitchConsumer
import app.auth.AnimatorEndListener
import app.auth.dpToPx
import com.app.tgtg.activities.orderview.OrderActivity

internal class OrderActivityPaddingTask(private val activity: OrderActivity, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val binding = activity.binding
                // Side padding is 16 dp. Bottom padding equals the activity's sheetStartHeight,
                // read at the moment the task runs.
                binding.container.setPadding(16.dpToPx(), 0, 16.dpToPx(), activity.sheetStartHeight)
            }
            else -> {
                val binding = activity.binding
                val animator = binding.tapHint.animate().alpha(0.0f).setDuration(150L)
                val listener = AnimatorEndListener()
                listener.onEnd = { SwitchConsumer(4, activity).accept(it) }
                animator.setListener(listener).start()
            }
        }
    }
}
