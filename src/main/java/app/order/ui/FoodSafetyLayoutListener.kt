/*
 * Checks once, on the next layout pass, whether the food safety text's last line is ellipsized,
 * and shows or hides the read more button to match.
 */
package app.order.ui

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

/**
 * Runs once after the food safety text is laid out: the "read more" button shows only when the
 * text is cut off in its collapsed form.
 */
class FoodSafetyLayoutListener(
    private val textView: TextView,
    private val observedView: View,
    private val readMoreButton: View
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        observedView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Without a layout the listener is already removed, so the button keeps whatever
        // visibility it had.
        val layout = textView.layout ?: return
        val lastLine = layout.lineCount - 1
        val cutOff = lastLine >= 0 && layout.getEllipsisCount(lastLine) > 0
        readMoreButton.visibility = if (cutOff) View.VISIBLE else View.GONE
    }
}
