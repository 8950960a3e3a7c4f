/*
 * Runs when an animation event arrives: it looks up the order bottom sheet by its cached view id
 * and reads its height.
 */
package app.orderview

import android.view.animation.Animation
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

class BottomSheetAnimationListener(private val activity: OrderActivity) : Function1<Animation, Unit> {
    override fun invoke(animation: Animation) {
        val cb = activity.findCachedViewById(R.id.orderBottomSheet) as CoordinatorLayout
        cb.height
    }
}
