/*
 * Click handler that dismisses the popup, then runs its dismissAction only when that is non-null.
 */
package app.contactus

import android.view.View

class DismissPopupRunnableClick(private val popup: ConfirmationPopup) : (View) -> Unit {
    override fun invoke(v: View) {
        popup.dismiss()
        popup.dismissAction?.run()
    }
}
