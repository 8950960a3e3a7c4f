/*
 * On click, shows a confirmation popup on the profile activity. Its warning-styled positive button
 * runs LogoutConfirmAction, and its negative button has only text set here. Logout happens only
 * after confirmation; the click itself changes no state.
 */
package app.profile.clicks

import android.view.View
import app.ui.ConfirmPopupBuilder as AlertDialogBuilder
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity

class LogoutClickListener(val activity: ProfileActivity): (View) -> Unit
{
    override fun invoke(view: View) {
        activity.apply {
            val alertDialogBuilder = AlertDialogBuilder(activity)
            alertDialogBuilder.setTitle(R.string.logout_alert_dialog_title)
            alertDialogBuilder.setPositiveText(R.string.logout_alert_dialog_positive_btn_text)
            alertDialogBuilder.positiveIconRes = R.drawable.button_primary_warning_bg_states
            alertDialogBuilder.setPositiveBtnAction(LogoutConfirmAction(activity))
            alertDialogBuilder.setNegativeText(R.string.logout_alert_dialog_negative_btn_text)
            alertDialogBuilder.show()
        }
    }
}
