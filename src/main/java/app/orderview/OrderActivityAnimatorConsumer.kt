/*
 * Animator callback whose action is fixed by mode. Mode 0 marks the tap hint as pending on the
 * activity.
 */
package app.orderview

import android.animation.Animator
import android.view.View
import androidx.core.util.Consumer
import com.app.tgtg.activities.orderview.OrderActivity

internal class OrderActivityAnimatorConsumer(private val activity: OrderActivity, private val mode: Int) : Consumer<Animator> {
    override fun accept(anim: Animator?) {
        // The animator argument is ignored. Any mode other than 0 hides the tap hint view.
        when (mode) {
            0 -> activity.tapHintPending = true
            else -> activity.binding.tapHint.visibility = View.GONE
        }
    }
}
