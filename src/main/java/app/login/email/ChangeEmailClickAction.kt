/*
 * Click handler that logs the change-email analytics event, dismisses the popup, and then
 * dispatches a back press through the activity's dispatcher. The popup is closed before that back
 * press is dispatched.
 */
package app.login.email

import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import android.view.View
import android.widget.PopupWindow
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity

class ChangeEmailClickAction(
    private val popup: PopupWindow,
    private val activity: EmailCodeAccessActivity,
) : (View) -> Unit {
    override fun invoke(it: View) {
        AnalyticsManager.instance.logEvent(AnalyticsEvent.ACTION_LOGIN_POLLING_CHANGE_EMAIL)
        popup.dismiss()
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
