/*
 * Extensions on View: a two-state visibility switch, and a click listener that drops repeated
 * taps.
 */
package id

import android.view.View

/** Shows the view, or removes it from the layout ([View.GONE]). */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Click listener that lets one click through and ignores further clicks on the view for the next
 * 600 ms, so a double tap does not run the action twice.
 */
fun View.setSafeOnClickListener(action: (View) -> Unit) {
    // Each listener keeps its own last-click time in this captured variable. Because it starts at
    // 0 and elapsedRealtime counts from boot, the first click passes.
    var lastClickAt = 0L
    setOnClickListener { view ->
        val now = android.os.SystemClock.elapsedRealtime()
        if (now - lastClickAt >= 600L) {
            lastClickAt = now
            action(view)
        }
    }
}
