/*
 * Re-runs validation on the owning form after each text edit, choosing the check by field mode;
 * the two earlier TextWatcher callbacks are left empty.
 */
package addressform

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

class AddressTextWatcher(
    private val mode: FieldMode?,
    private val owner: AddressFormFragment,
    private val layout: TextInputLayout?,
    private val field: EditText,
    private val editText: EditText?,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // EMAIL and PHONE use their own checks; any other mode, including a null mode, falls
        // through to validateField with the given layout and fields.
        when (mode) {
            FieldMode.EMAIL -> owner.validateEmail()
            FieldMode.PHONE -> owner.validatePhone()
            else -> owner.validateField("listener", layout, field, editText)
        }
    }
}
