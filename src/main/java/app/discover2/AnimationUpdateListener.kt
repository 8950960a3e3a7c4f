/*
 * Applies each frame of a ValueAnimator to a view chosen by kind: the animated Int becomes a
 * card's height for kinds 1 and 2, and the list's top padding for kind 0, while any other kind
 * only re-lays out a bottom sheet's root. The target is cast to the type that matches kind, so a
 * mismatched pair fails with ClassCastException on the first frame.
 */
package app.discover2

import android.animation.ValueAnimator
import androidx.cardview.widget.CardView
import app.order.ui.CardFragment
import app.discover.AnimationConstants
import app.ui.FeedbackBottomSheet
import com.app.tgtg.R

class AnimationUpdateListener(
    val kind: Int,
    val target: Any
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            1 -> (target as CardFragment).run {
                val layoutParams =
                    findViewById<CardView>(R.id.cardView)!!.layoutParams
                // animatedValue is cast to Int, so the animator must produce Int values, as ofInt
                // does; a float animator fails here.
                layoutParams.height = animator.animatedValue as Int
                findViewById<CardView>(R.id.cardView)!!
                    .requestLayout()
            }
            2 -> (target as AnimationConstants).run {
                val layoutParams = binding.cardView.layoutParams
                layoutParams.height = animator.animatedValue as Int
                binding.cardView.requestLayout()
            }
            0 -> (target as DiscoverFragment).run {
                // The animated value drives the list's top padding
                binding.bucketListRecyclerView.setPadding(
                    binding.bucketListRecyclerView.paddingLeft,
                    animator.animatedValue as Int,
                    binding.bucketListRecyclerView.paddingRight,
                    searchBottomOffset
                )
                // Scrolling to position 0 on every frame keeps the list at its first item while
                // the top padding changes.
                binding.bucketListRecyclerView.scrollToPosition(0)
            }
            else -> (target as FeedbackBottomSheet).run {
                // The animated value is not read in this branch; each frame only requests a new
                // layout.
                binding.root.requestLayout()
            }
        }
    }
}
