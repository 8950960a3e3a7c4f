/*
 * Defaults read the view's current padding at call time. Values are pixels and replace the padding
 * rather than add to it.
 */
package ui

import android.view.View

/**
 * Pads the view by the given system bar insets; a side left out keeps its current padding.
 */
fun View.applyInsets(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom
) {
    setPadding(left, top, right, bottom)
}
