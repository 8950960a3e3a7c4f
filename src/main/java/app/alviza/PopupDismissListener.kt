/*
 * Hides the soft keyboard for the activity whenever the popup window is dismissed.
 */
package app.alviza

import android.widget.PopupWindow
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaActivity
import app.auth.hideKeyboard

class PopupDismissListener(val activity: AlviZaActivity) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        hideKeyboard(activity)
    }
}
