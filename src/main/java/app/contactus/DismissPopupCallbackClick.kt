/*
 * Click handler that dismisses the popup, then runs its dismissAction when that is non-null.
 */
package app.contactus

import android.view.View

class DismissPopupCallbackClick(private val popup: ConfirmationPopup) : (View) -> Unit {
    override fun invoke(v: View) {
        popup.dismiss()
        popup.dismissAction?.run()
    }
}
