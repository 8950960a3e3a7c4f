/*
 * Applies one running animation's value to the target the kind picks: bottom sheet peek heights
 * for kinds 0 and 1, image scale for kind 2, and view alpha for kind 3 and any other kind.
 */
package app.location.picker

import android.animation.ValueAnimator
import android.widget.ImageView
import com.app.tgtg.activities.orderview.OrderActivity
import app.search.SearchFieldState

// kind selects which target the animated value is applied to
class MultiTargetAnimatorListener(private val kind: Int, private val target: Any) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when(kind) {
            // The target must match the kind's type, or the cast throws ClassCastException.
            0 -> (target as LocationPickerView).run {
                with(animator) {
                    // Kinds 0 and 1 need an Int animator and the others a Float; when
                    // bottomSheetBehavior is null nothing is set.
                    bottomSheetBehavior?.peekHeight = animatedValue as Int
                }
            }
            1 -> (target as OrderActivity).run {
                with(animator) {
                    bottomsheetBehavior.peekHeight = animatedValue as Int
                }
            }
            2 -> (target as ImageView).run {
                with(animator) {
                    scaleX = animatedValue as Float
                    scaleY = animatedValue as Float
                }
            }
            3 -> (target as BottomSheetHost).run {
                with(animator) {
                    view.alpha = animatedValue as Float
                }
            }
            else -> (target as SearchFieldState).run {
                with(animator) {
                    view.alpha = animatedValue as Float
                }
            }
        }
    }
}
