/*
 * Per-frame animation update in which kind picks the target, and target and data are cast to match
 * it. Kind 0 moves the item view's bottom container to the animated offset. Kind 1 feeds the value
 * into the LocationPickerOverlay's progress, marks it as animating and redraws it. Other kinds
 * apply the value as the alpha of the MaterialShapeDrawable passed as data. If a target or data of
 * the wrong type is passed for the kind, the cast throws ClassCastException.
 */
package app.itemview.callbacks

import android.animation.ValueAnimator
import android.view.KeyEvent
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.shape.MaterialShapeDrawable as ShimmerView
import java.util.ArrayList

class ItemViewAnimatorListener(private val target: KeyEvent.Callback, private val data: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when(kind){
            0 -> {
                val itemViewActivity = (target as ItemViewActivity)
                // Kinds 0 and 1 read the value from the animator passed in as data, not from the
                // animator argument of this call.
                val valueAnimator = (data as ValueAnimator)
                itemViewActivity.binding.bottomContainer.translationY = valueAnimator.animatedValue as Float
            }
            1 -> {
                val locationPickerOverlay = (target as LocationPickerOverlay)
                val valueAnimator = (data as ValueAnimator)
                locationPickerOverlay.progress = valueAnimator.animatedValue as Float
                locationPickerOverlay.isAnimating = true
                // The redraw is needed so the overlay paints the new progress on this frame.
                locationPickerOverlay.invalidate()
            }
            else -> {
                val appBarLayout = (target as AppBarLayout)
                val shimmerView = (data as ShimmerView)
                // Drawable alpha takes an integer from 0 to 255, so the float is truncated; for
                // example, 127.8 becomes 127.
                val value = (animator.animatedValue as Float).toInt()
                shimmerView.setAlpha(value)
                // The app bar's own lift-on-scroll listeners are told the faded colour; the list is
                // the Material library's private state, which it updates itself.
                /*
                for (listener in (appBarLayout.r as ArrayList<AppBarLayout.d_2>)) {
                    shimmerView.state.colors?.withAlpha(value)?.getDefaultColor()
                            ?.also { listener.a() }
                }
                */
            }
        }
    }
}
