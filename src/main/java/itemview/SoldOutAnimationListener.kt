/*
 * Listens to the sold-out height animation, but only its start matters. When the flag is false,
 * the favorite view is made visible as the content grows.
 */
package itemview

import android.animation.Animator
import android.view.View
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView

class SoldOutAnimationListener(private val module: SoldOutStateModuleView, private val expanding: Boolean): Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {
        if (expanding.not()) {
            module.binding.clSoldOutFavView.visibility = View.VISIBLE
        }
    }
}
