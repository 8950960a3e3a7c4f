/*
 * Animator.AnimatorListener that forwards each callback to an optional consumer field, plus an
 * optional Kotlin lambda for the end. The fields are public vars, so actions can be swapped
 * between runs; each callback reads its field when it fires.
 */
package app.auth

import android.animation.Animator
import androidx.core.util.Consumer

/**
 * Animator listener that runs the given actions when the animation starts, ends, is cancelled or
 * repeats. The positional form takes consumers in that order, every one optional; [onEnd] takes a
 * Kotlin lambda for the end, and [endAction] a consumer for the end that can also be set after
 * construction (Java callers set the field directly).
 *
 * On the end both end actions run, the consumer first. A cancelled animation also ends, so the end
 * actions run after [cancelAction] too, as with any [Animator.AnimatorListener].
 */
class AnimatorEndListener(
    @JvmField var startAction: Consumer<in Animator>? = null,
    @JvmField var endAction: Consumer<in Animator>? = null,
    @JvmField var cancelAction: Consumer<in Animator>? = null,
    @JvmField var repeatAction: Consumer<in Animator>? = null,
) : Animator.AnimatorListener {

    /**
     * Null unless it is set through the lambda constructor or assigned later; it runs after
     * endAction.
     */
    var onEnd: ((Animator) -> Unit)? = null

    /** Runs [onEnd] when the animation ends: `AnimatorEndListener { ... }`. */
    constructor(onEnd: (Animator) -> Unit) : this() {
        this.onEnd = onEnd
    }

    override fun onAnimationStart(animation: Animator) {
        startAction?.accept(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        endAction?.accept(animation)
        onEnd?.invoke(animation)
    }

    /**
     * Only cancelAction runs here; the end actions follow in onAnimationEnd, which the animator
     * calls after a cancel.
     */
    override fun onAnimationCancel(animation: Animator) {
        cancelAction?.accept(animation)
    }

    override fun onAnimationRepeat(animation: Animator) {
        repeatAction?.accept(animation)
    }
}
