/*
 * Transition-completed callback that acts only on reaching item_view_end. There, a purchasable
 * item gets animateBottomStatus with true; otherwise the top bar gets an elevation of 10 instead.
 * All other states are ignored.
 */
package app.itemview.callbacks

import androidx.constraintlayout.motion.widget.MotionLayout
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity

class ItemViewTransitionHandler(private val activity: ItemViewActivity) : (MotionLayout, Int) -> Unit {
    override fun invoke(motionLayout: MotionLayout, id: Int) {
        if (id == R.id.item_view_end) {
            if (activity.viewModel.canPurchase)
                ItemViewActivity.animateBottomStatus(activity,true)
            else{
                // The value is in pixels, which is the unit View.setElevation takes.
                activity.binding.topBar.setElevation(10f)
            }
        }
    }
}
