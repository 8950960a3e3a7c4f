package app.location.picker

import android.animation.ValueAnimator
import android.view.ViewGroup
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay
import com.braze.ui.inappmessage.listeners.SwipeDismissTouchListener

class OverlayAnimationListener(private val target: Any, private val kind: Int, private val extra: Any) : ValueAnimator.AnimatorUpdateListener {
	/**
	 * Kind 0 drives the overlay from the animator passed as extra; any other kind delegates to the
	 * swipe listener with extra as layout params.
	 */
	override fun onAnimationUpdate(animation : ValueAnimator) = when(kind) {
		0 -> (target as LocationPickerOverlay).run {
			(extra as ValueAnimator).run {
				progress = animatedValue as Float
				// Unlike the plain update listeners, this one also marks the overlay as animating.
				isAnimating = true
				invalidate()
			}
		}
		// The swipe listener's own height step (its view is private): the dismissed view's params
		// take the animated height.
		else -> (extra as ViewGroup.LayoutParams).run { height = animation.animatedValue as Int }
	}
}
