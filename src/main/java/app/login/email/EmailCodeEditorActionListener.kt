/*
 * Keyboard listener for the email code field. On the Done action it shows the loading view and
 * passes the typed text to the view model's pin authentication.
 */
package app.login.email

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.google.android.material.textfield.TextInputEditText

class EmailCodeEditorActionListener(
    private val activity: EmailCodeAccessActivity,
    private val input: TextInputEditText,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true marks Done as consumed. Any other action returns false, so default
        // handling runs.
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Throws if the activity's binding is null.
            activity.binding!!.also {
                it.loadingView.visibility = View.VISIBLE
            }
            activity.viewModel.authByPin(input.text.toString())
            true
        } else {
            false
        }
    }
}
