/*
 * Keeps parent views from intercepting a gesture on this view until the gesture ends.
 */
package app.nps.rating

import android.view.MotionEvent
import android.view.View

/**
 * Lets the multi-line feedback input scroll its own text: while a finger is down on it, the pager
 * and list around it may not take the gesture over. The touch itself is left to the input.
 */
class EmailInputTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Asked on every event, not just ACTION_DOWN, because a parent clears the request when a
        // new gesture starts.
        view.parent?.requestDisallowInterceptTouchEvent(true)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            // Released at the end of the gesture so the parents may intercept the next one.
            view.parent?.requestDisallowInterceptTouchEvent(false)
        }
        // Returning false lets the view's own touch handling run.
        return false
    }
}
