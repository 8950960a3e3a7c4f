/*
 * Resets the add-voucher form after each edit by hiding the error text, restoring the normal input
 * field background, and enabling continue only while the text is non-blank. Only afterTextChanged
 * does anything; the other callbacks are empty.
 */
package app.voucher.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.databinding.ActivityAddVoucherBinding
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import androidx.core.content.ContextCompat

class VoucherTextWatcher(
    private val activity: AddVoucherActivity,
    val binding: ActivityAddVoucherBinding
): TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(edit: Editable?) {
        if (edit != null) {
            activity.binding.tvError.visibility = View.GONE
            val drawableInputField =
                ContextCompat.getDrawable(activity, R.drawable.signup_input_background)
            activity.binding.textField.background = drawableInputField
            // Whitespace-only input counts as blank, so it keeps the button disabled.
            binding.btnContinue.isEnabled = !edit.isBlank()
        }
    }
}
