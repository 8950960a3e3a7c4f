package app.order.ui

import android.animation.ValueAnimator
import android.widget.LinearLayout
/* Imports of the app bar case left out below:
import com.google.android.material.appbar.AppBarLayout
import shape.ElevationDrawable
*/

/**
 * Case 0 animates the height of the status container; any other i syncs the elevation of an app
 * bar and its background.
 */
class AnimatorUpdateHandler(@JvmField val x: Any?, @JvmField val i: Int, @JvmField val x1: Any?) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (i) {
            0 -> {
                val layoutParams = x as LinearLayout.LayoutParams
                // The animator must produce Int values here, while the other branch expects Float
                // values.
                layoutParams.height = animation.animatedValue as Int
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                (x1 as OrderStatusView).binding.container.layoutParams = layoutParams
            }
            /* Material's own app bar elevation update (AppBarLayout's private background and lift listeners),
               merged in here by the shrinker; the served library runs its own, so it stays out of the build:
            else -> {
                val layout = x as AppBarLayout
                val animatedFraction = animation.animatedValue as Float
                (x1 as ElevationDrawable).setElevation(animatedFraction)
                val background = layout.v
                // The background is only updated when it is an ElevationDrawable; other
                // backgrounds are left alone.
                if (background is ElevationDrawable) {
                    background.setElevation(animatedFraction)
                }
                // Each listener in layout.r is notified once per animation frame.
                for (listener in layout.r) {
                    listener.a()
                }
            }
            */
        }
    }
}
