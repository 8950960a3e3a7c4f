package views

import android.view.View
import android.view.ViewGroup

/**
 * Adds the given amounts (in pixels) to the view's current margins, e.g. the status bar height to
 * the top margin of a screen's first row. A view whose layout params carry no margins is left as
 * it is.
 */
fun View.addMargins(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(
        params.leftMargin + left,
        params.topMargin + top,
        params.rightMargin + right,
        params.bottomMargin + bottom
    )
    layoutParams = params
}
