package app.orderview

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.app.tgtg.activities.orderview.OrderActivity
import kotlin.jvm.internal.Ref

internal class FocusKeyboardListener(private val activity: OrderActivity, private val editText: View) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Gaining focus opens the keyboard for the edited view. Losing
        // focus does not hide it.
        if (hasFocus) {
            val imm: InputMethodManager = activity.getSystemService("input_method") as InputMethodManager
            imm.showSoftInput(editText, 1)
        }
    }
}
