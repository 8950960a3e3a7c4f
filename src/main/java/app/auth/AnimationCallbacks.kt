/*
 * AnimationListener that forwards each callback to the lambda given for it at construction. A null
 * lambda makes that callback do nothing, and the lambdas are fixed once the listener is built.
 */
package app.auth

import android.view.animation.Animation

/**
 * [Animation.AnimationListener] for view animations that runs the given lambdas on start, end and
 * repeat; each one is optional.
 */
class AnimationCallbacks(
    onAnimationStart: ((Animation) -> Unit)? = null,
    onAnimationEnd: ((Animation) -> Unit)? = null,
    onAnimationRepeat: ((Animation) -> Unit)? = null,
) : Animation.AnimationListener {

    private val startAction = onAnimationStart
    private val endAction = onAnimationEnd
    private val repeatAction = onAnimationRepeat

    override fun onAnimationStart(animation: Animation) {
        startAction?.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animation) {
        endAction?.invoke(animation)
    }

    override fun onAnimationRepeat(animation: Animation) {
        repeatAction?.invoke(animation)
    }
}
