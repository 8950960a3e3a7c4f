/*
 * Makes the keyboard's Enter key release or Done action press the continue button. It reports
 * every editor action as handled, so the default IME handling never runs.
 */
package app.voucher.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.databinding.ActivityAddVoucherBinding

class VoucherEditorActionListener(
    val binding: ActivityAddVoucherBinding
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

        if (event != null && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_ENTER
            || actionId == EditorInfo.IME_ACTION_DONE
        ) {
            binding.btnContinue.performClick()
        }

        return true
    }
}
