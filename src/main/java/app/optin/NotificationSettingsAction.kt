/*
 * Opens this app's notification settings screen when invoked as a no-argument function, starting
 * the intent from the held opt-in activity.
 */
package app.optin

import android.content.Intent
import android.provider.Settings
import com.app.tgtg.activities.login.optin.OptInActivity

/** Opens the system notification settings for this app. */
class NotificationSettingsAction(val activity: OptInActivity) : Function0<Unit> {

	override fun invoke() {

        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        // The package name is sent under both the plain string keys and
        // Settings.EXTRA_APP_PACKAGE, with the uid.
        intent.putExtra("app_package", activity.packageName)
        intent.putExtra("app_uid", activity.applicationInfo.uid)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        activity.startActivity(intent)


    }
}
