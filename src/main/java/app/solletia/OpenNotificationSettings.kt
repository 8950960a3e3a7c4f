/*
 * Opens the system notification settings page for this app. The package is sent both as the
 * app_package and app_uid pair and as Settings.EXTRA_APP_PACKAGE, so the settings screen can find
 * the app whichever keys it reads.
 */
package app.solletia

import android.content.Intent
import android.provider.Settings
import com.app.tgtg.activities.postpurchase.notification.SolleTiaActivity

class OpenNotificationSettings(private val activity: SolleTiaActivity) :
    () -> Unit {
    override fun invoke() {
        with(activity) {
            val settingsIntent: Intent = Intent().apply {
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra("app_package", packageName)
                putExtra("app_uid", applicationInfo.uid)
                putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            }
            startActivity(settingsIntent)
        }
    }
}
