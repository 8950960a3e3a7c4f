/*
 * Runs after each edit once the text has changed. The view becomes GONE, so it takes no layout
 * space, and nothing here shows it again.
 */
package app.postpurchase.phone

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/** Hides the phone prompt's error as soon as the number is edited again. */
class PhoneNumberWatcher(private val errorText: View) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        errorText.visibility = View.GONE
    }
}
