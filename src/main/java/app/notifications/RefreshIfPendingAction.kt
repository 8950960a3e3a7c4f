package app.notifications

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity

/**
 * Refreshes the activity's data only while refreshPending is set. This action never clears the
 * flag, so it refreshes on each run until the flag is reset.
 */
class RefreshIfPendingAction(
    private val activity: NotificationSettingsActivity,
) : () -> Unit {
    override fun invoke() {
        if (activity.refreshPending) {
            activity.refreshData()
        }
    }
}
