/*
 * Click handler that only dismisses the given popup, ignoring the clicked view.
 */
package app.login.email

import android.view.View
import android.widget.PopupWindow

class DismissPopupAction(private val popup: PopupWindow) : (View) -> Unit {
    override fun invoke(it: View) {
        popup.dismiss()
    }
}
