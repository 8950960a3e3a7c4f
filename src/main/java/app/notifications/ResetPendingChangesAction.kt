package app.notifications

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity

/**
 * Clears refreshPending before refreshing, so a later RefreshIfPendingAction does nothing until
 * the flag is set again.
 */
class ResetPendingChangesAction(
    private val activity: NotificationSettingsActivity,
) : () -> Unit {
    override fun invoke() {
        activity.refreshPending = false
        activity.refreshData()
    }
}
