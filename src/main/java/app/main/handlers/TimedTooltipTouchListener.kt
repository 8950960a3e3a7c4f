package app.main.handlers

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref
import logging.Logger2

class TimedTooltipTouchListener(private val shouldHideTimedPopupOnAction: Ref.BooleanRef) :
    View.OnTouchListener {
    @Suppress("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        Logger2.instance.log("timedTooltip onTouch()")
        // Forwarding the touch as a click keeps click listeners on the tooltip working, since
        // returning false leaves the event unconsumed.
        v.performClick()
        if (shouldHideTimedPopupOnAction.element) v.visibility = View.GONE
        return false
    }
}
