/*
 * Observer of a nullable loading flag. True shows the loading popup anchored at the root layout,
 * false hides it, and null changes nothing.
 */
package app.notifications

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity

class NotificationToggleAction(
    private val activity: NotificationSettingsActivity,
) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        if (value != null) {
            if (value == true) {
                val value = activity.loadingPopup.value
                val value1 = activity.binding.rootLayout
                // The root layout serves as the anchor that places the popup.
                value.showAtAnchor(value1)
            } else {
                activity.loadingPopup.value.hideLoading()
            }
        }
    }
}
