/*
 * Reduces TextWatcher to its after-change hook. The editable is the live text, and editing it
 * inside afterChanged triggers another afterTextChanged call.
 */
package util

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that runs [afterChanged] with the new text after every edit.
 */
class LambdaTextWatcher(private val afterChanged: (Editable?) -> Unit) : TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        afterChanged(editable)
    }
}
