/*
 * Opens the system notification settings for this app. It first sets refreshPending, so
 * RefreshIfPendingAction reloads data when it next runs.
 */
package app.notifications

import android.content.Intent
import android.os.Build
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity

class OpenSystemNotificationSettingsAction(
    private val activity: NotificationSettingsActivity,
) : () -> Unit {
    override fun invoke() {
        activity.refreshPending = true
        activity.startActivity(Intent().also {
            // Above API 25 the package goes in the provider's app package extra. Older releases
            // read the app_package and app_uid extras instead.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                it.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                it.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
            } else {
                it.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                it.putExtra("app_package", activity.packageName)
                it.putExtra("app_uid", activity.applicationInfo.uid)
            }
        })
    }
}
