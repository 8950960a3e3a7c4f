/*
 * Shows the clear button while the search field holds text and hides it once the field is empty; a
 * null Editable leaves it as is, and the other callbacks do nothing.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.databinding.SearchAndFilterBinding

class SearchTextWatcher(private val binding: SearchAndFilterBinding) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        editable?.let { binding.clearButton.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
}
