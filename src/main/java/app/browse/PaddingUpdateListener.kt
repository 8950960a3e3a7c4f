package app.browse

import android.animation.ValueAnimator

/**
 * Top padding is fixed at construction, so it must match the view's top padding when the animator
 * starts.
 */
class PaddingUpdateListener(val owner: BrowseFragment, val paddingTop: Int): ValueAnimator.AnimatorUpdateListener{
    // Keeps the view's side paddings and top, animating only its bottom padding
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The cast requires an Int-valued animator, such as ValueAnimator.ofInt; float animators
        // throw ClassCastException.
        owner.binding.rootLayout.setPadding(owner.binding.rootLayout.paddingLeft, paddingTop, owner.binding.rootLayout.paddingRight, animator.animatedValue as Int)
    }
}
