/*
 * Transition-change callback for the item view's MotionLayout that acts only when the current
 * state is item_view_view. In that state, if the item can be purchased and is pending, it calls
 * animateBottomStatus with false. In every such call it sets the top bar's elevation to 0.
 */
package app.itemview.callbacks

import androidx.constraintlayout.motion.widget.MotionLayout
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity

class ItemViewTransitionChangeHandler(private val activity: ItemViewActivity) : (MotionLayout, Int, Int) -> Unit {
    override fun invoke(motionLayout: MotionLayout, id: Int, nextId: Int) {
        if (id == R.id.item_view_view) {

            if (activity.viewModel.canPurchase && activity.viewModel.isPending){
                    ItemViewActivity.animateBottomStatus(activity,false)

            }

            activity.binding.topBar.setElevation(0f)
        }
    }
}
