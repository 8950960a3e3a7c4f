/*
 * Reveals second once the last line of textView is ellipsized. It checks on the first global
 * layout and then unregisters from observer's tree, and it never hides second.
 */
package app.order.ui

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

class EllipsisVisibilityListener(
    observer: TextView,
    @JvmField val textView: TextView,
    @JvmField val second: TextView,
) : ViewTreeObserver.OnGlobalLayoutListener {

    @JvmField
    val observer: View = observer

    override fun onGlobalLayout() {
        observer.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val layout = textView.layout
        // A null layout means the text is not laid out yet, and nothing changes.
        if (layout != null) {
            val lineCount: Int = layout.lineCount
            // Shows the second view when the last line of the text is ellipsized
            if (lineCount > 0 && layout.getEllipsisCount(lineCount - 1) > 0) {
                second.visibility = View.VISIBLE
            }
        }
    }
}
