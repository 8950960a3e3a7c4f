/*
 * Copies the given animator's Float value into the overlay's progress each frame, then invalidates
 * so the overlay redraws.
 */
package app.location.picker

import android.animation.ValueAnimator
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay

class OverlayFadeUpdateListener(private val overlay: LocationPickerOverlay, private val animator: ValueAnimator) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        overlay.progress = animator.animatedValue as Float
        overlay.invalidate()
    }
}
