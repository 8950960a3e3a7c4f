package util

import android.os.SystemClock
import android.view.View
import views.addMargins

/** Adds the given amounts (px) to the view's margins, e.g. to keep it clear of the system bars: [addMargins]. */
fun View.addExtraMargins(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) =
    addMargins(left, top, right, bottom)

/** The shortest time between two handled clicks of one view. */
private const val SAFE_CLICK_INTERVAL_MS = 600L

/** A click listener that ignores a second click coming within 600 ms of the one it handled. */
fun View.setOnClickListenerSafe(action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= SAFE_CLICK_INTERVAL_MS) {
            lastClick = now
            action(view)
        }
    }
}
