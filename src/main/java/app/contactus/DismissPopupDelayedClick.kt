/*
 * Click handler that dismisses the popup at once and again 100 ms later, posted to the main
 * looper.
 */
package app.contactus

import android.os.Handler
import android.os.Looper
import android.view.View

class DismissPopupDelayedClick(private val popup: ConfirmationPopup) : (View) -> Unit {
    override fun invoke(v: View) {
        popup.dismiss()
        Handler(Looper.getMainLooper()).postDelayed({ popup.dismiss() }, 100L)
    }
}
