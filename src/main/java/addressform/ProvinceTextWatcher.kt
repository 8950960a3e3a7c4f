/*
 * Calls the fragment's province check after every change to the text it watches, whether typed or
 * set in code; the two earlier hooks are left empty.
 */
package addressform

import android.text.Editable
import android.text.TextWatcher

/** Re-checks the province after its label changed. */
class ProvinceTextWatcher(private val fragment: AddressFormFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.validateProvince()
    }
}
