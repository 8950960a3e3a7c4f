/*
 * Checks a typed email address when a view is clicked and, if it is valid, starts the data export
 * and closes the popup.
 */
package app.alviza

import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.arch.core.util.Function
import androidx.core.util.Consumer
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaActivity
import kotlinx.coroutines.launch

class EmailInputListener(
    val activity: AlviZaActivity,
    val emailField: EditText,
    val emailMatcher: Function<String, Int>,
    val errorView: TextView,
    val popupWindow: PopupWindow,
) : Consumer<View> {

    override fun accept(t: View) {
        // The raw text is stored before validation, so viewModel.action keeps even a rejected
        // entry.
        activity.viewModel.action = emailField.text.toString()
        // The matcher returns -1 for a valid address, otherwise the string resource of the error
        val errorMsg = emailMatcher.apply(activity.viewModel.action)
        if (errorMsg != -1) {
            errorView.setText(errorMsg)
            errorView.visibility = View.VISIBLE
        } else {
            errorView.visibility = View.INVISIBLE
            activity.launch { SendDataCoroutine(activity) }
            // The popup closes as soon as the export is launched, without waiting for it to
            // finish.
            popupWindow.dismiss()
        }
    }
}
