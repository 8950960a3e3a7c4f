/*
 * refresh reads active but never sets it or lastActionTime; the caller's touch handling sets both.
 * refresh either swallows one release or flips the drop-down, requesting focus before it opens the
 * list.
 */
package app.search

import android.view.View
import android.widget.AutoCompleteTextView

/**
 * The tap state of a search field with a drop-down of suggestions. [view] is the field's end icon,
 * faded in and out with the list. A release on the field toggles the list ([refresh]); [active]
 * is kept only while releases follow each other within 300 ms, and then the repeated release is
 * swallowed instead of closing the list it just opened.
 */
class SearchFieldState(
    val field: AutoCompleteTextView,
    val view: View,
) {
    var active = false

    /** When the last release was handled; Long.MAX_VALUE before the first. */
    var lastActionTime = Long.MAX_VALUE

    fun refresh() {
        // active works once: the refresh that sees it only clears it, and the next refresh toggles
        // the list again.
        if (active) {
            active = false
            return
        }
        if (field.isPopupShowing) {
            field.dismissDropDown()
        } else {
            field.requestFocus()
            field.showDropDown()
        }
    }
}
