/*
 * Serves as the end callback of a dotted-line animation. Both target views are made visible before
 * the given listener hears of the end, so whatever that listener does already finds them shown.
 */
package app.ixnelor

import android.animation.Animator
import android.view.View
import androidx.core.util.Consumer

/**
 * Runs when a dotted line has been drawn: shows the two views the line leads to, then passes the
 * end on to [animationListener].
 */
class DottedLineRevealer(
    val primaryView: View,
    val secondaryView: View,
    val animationListener: Animator.AnimatorListener,
) : Consumer<Animator> {

    override fun accept(animator: Animator) {
        primaryView.visibility = View.VISIBLE
        secondaryView.visibility = View.VISIBLE
        animationListener.onAnimationEnd(animator)
    }
}
