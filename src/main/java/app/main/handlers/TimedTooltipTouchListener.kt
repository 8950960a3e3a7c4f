/*
 * Hides a timed tooltip view on touch when a shared flag is set. A Ref.BooleanRef lets the owner
 * change that flag after the listener is attached. Returning false leaves the event unconsumed.
 */
package app.main.handlers

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref
import timber.log.Timber

class TimedTooltipTouchListener(private val shouldHideTimedPopupOnAction: Ref.BooleanRef) :
    View.OnTouchListener {
    @Suppress("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        Timber.d("timedTooltip onTouch()")
        v.performClick()
        if (shouldHideTimedPopupOnAction.element) v.visibility = View.GONE
        return false
    }
}
