/*
 * Applies one animated bottom inset to three views at once: the map's bottom padding, the shadow
 * marker's bottom margin and the overlay's bottom padding, so they stay aligned while the
 * animation runs.
 */
package app.location.picker

import android.animation.ValueAnimator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay

class MapPaddingAnimatorListener(
    private val fragment: LocationPickerView,
    private val animator: ValueAnimator,
    private val shadowParams: ConstraintLayout.LayoutParams,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val lp = shadowParams
        with(fragment.mapView) {
            setPadding(0, 0, 0, animator.animatedValue as Int)
        }
        lp.setMargins(0, 0, 0, animator.animatedValue as Int)
        // Reassigning the mutated params makes the view apply the new margin.
        fragment.requireView().findViewById<ImageView>(R.id.shadowMarker).layoutParams = lp
        fragment.requireView().findViewById<LocationPickerOverlay>(R.id.locationOverLay).setPadding(0, 0, 0, animator.animatedValue as Int)
    }
}
