/*
 * Acts only in onTextChanged. Any change, including a deletion, hides the view, and it stays
 * hidden until something else shows it again.
 */
package orderscreen

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/** Hides the error label as soon as the watched field is edited again. */
class ErrorTextWatcher(private val errorView: View) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        errorView.visibility = View.GONE
    }

    override fun afterTextChanged(s: Editable?) {}
}
