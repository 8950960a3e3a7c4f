/*
 * Opens the system notification settings screen for this app when invoked, serving as the confirm
 * popup's positive action. Implementing () -> Unit lets it be passed wherever a no-argument
 * callback is expected.
 */
package app.order.ui

import android.app.Activity
import android.content.Intent
import analytics.AnalyticsEvent
import analytics.AnalyticsManager

class OpenNotificationSettingsAction(
    val card: NotificationReminderCard
) : () -> Unit {

    override fun invoke() {
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"

        // Both the app_package/app_uid keys and the standard APP_PACKAGE extra are set, so
        // settings screens reading either key find the app.
        intent.putExtra("app_package", card.context.packageName)
        intent.putExtra("app_uid", card.context.applicationInfo.uid)
        intent.putExtra(
            "android.provider.extra.APP_PACKAGE",
            card.context.packageName
        )

        (card.context as Activity).startActivity(intent)
        // Runs only if startActivity returns; if no activity handles the intent, startActivity
        // throws and nothing is logged.
        AnalyticsManager.logEvent(AnalyticsEvent.ACTION_ORDER_NOTIFICATION_SETTINGS)
    }
}
