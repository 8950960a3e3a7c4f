/*
 * Adds a watcher through doAfterTextChanged, so each call adds one more rather than replacing the
 * last; a null text arrives as an empty string.
 */
package extensions

import android.widget.TextView
import androidx.core.widget.doAfterTextChanged

/**
 * Calls [action] with the whole text after every change of this field.
 */
fun TextView.setOnTextChanged(action: (String) -> Unit) {
    doAfterTextChanged { action(it?.toString() ?: "") }
}
