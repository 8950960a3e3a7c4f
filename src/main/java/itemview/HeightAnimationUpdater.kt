/*
 * Applies each animated Int as a layout height. Mode 0 resizes the sold-out module's content
 * layout; any other mode resizes the card view found through a CardFragment.
 */
package itemview

import android.animation.ValueAnimator
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView
import app.order.ui.CardFragment

class HeightAnimationUpdater(val layout: LinearLayout, val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                val target = layout as SoldOutStateModuleView
                val params = target.binding.contentLayout.layoutParams
                // The animator must be built with ofInt or this cast fails. requestLayout is then
                // needed because changing the params alone does not re-measure.
                params.height = animator.animatedValue as Int
                target.binding.contentLayout.requestLayout()
            }
            else -> {
                val frag = layout as CardFragment
                val view = frag.findCachedViewById(R.id.cardView) as CardView
                val params = view.layoutParams
                params.height = animator.animatedValue as Int
                (frag.findCachedViewById(R.id.cardView) as CardView).requestLayout()
            }
        }
    }
}
