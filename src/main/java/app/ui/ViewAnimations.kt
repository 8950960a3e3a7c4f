/*
 * Two view helpers: a simultaneous fade-in for a group of views, and a one-shot callback tied to
 * the next global layout.
 */
package app.ui

import android.view.View
import android.view.ViewTreeObserver

/** Shows each view and fades it in from transparent over 300 ms. */
fun List<View>.fadeIn() {
    // Alpha is zeroed before the view becomes visible, so it never shows at full opacity first.
    forEach { view ->
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(300L).start()
    }
}

/** Runs [action] once, after the next layout pass of this view. */
fun View.onLayout(action: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself before running the action, so a layout the action causes
            // does not call it again.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            action()
        }
    })
    // A layout pass is asked for, so the action runs even when nothing else changes the view.
    requestLayout()
}
