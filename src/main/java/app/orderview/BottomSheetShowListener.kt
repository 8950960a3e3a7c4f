/*
 * Animation callback that makes the order screen's bottom sheet visible when it is invoked. The
 * animation passed in is ignored.
 */
package app.orderview

import android.view.View
import android.view.animation.Animation
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

internal class BottomSheetShowListener internal constructor(private val activity: OrderActivity) : (Animation) -> Unit {
    override fun invoke(it: Animation) {
        // The cast throws if no view has this id or if the view is not a CoordinatorLayout.
        val bottomSheet = activity.findCachedViewById(R.id.orderBottomSheet) as CoordinatorLayout
        bottomSheet.visibility = View.VISIBLE
    }
}
