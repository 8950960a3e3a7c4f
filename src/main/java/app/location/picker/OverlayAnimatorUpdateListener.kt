/*
 * Feeds the progress of the animator it was built with into the overlay and redraws, once per
 * frame.
 */
package app.location.picker

import android.animation.ValueAnimator
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay

class OverlayAnimatorUpdateListener(private val overlay: LocationPickerOverlay, private val animator: ValueAnimator) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        overlay.progress = animator.animatedValue as Float
        overlay.invalidate()
    }
}
