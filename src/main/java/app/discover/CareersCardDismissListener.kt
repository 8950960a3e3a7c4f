/*
 * Marks the careers card dismissed for the current user when a view is clicked, logs that
 * dismissal, then reselects the holder's current row.
 */
package app.discover

import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import android.view.View
import config.AppConfig

class CareersCardDismissListener(private val holder: DiscoverCareersView): (View)  -> Unit {
    override fun invoke(view: View) {
        val editor = AppConfig.usersettings.edit()
        // Load the current user id lazily from the settings on first use
        if (AppConfig.currentUserId == null) {
            AppConfig.currentUserId = AppConfig.settings.getString("currentUserId", null)
        }
        // The flag key is prefixed with the user id, so a missing id produces the key
        // "null_careersCardDismissed".
        editor.putBoolean("${AppConfig.currentUserId}_careersCardDismissed", true).apply()
        AnalyticsManager.instance.logEventWithValue(AnalyticsEvent.ACTION_DISCOVER_CARD_DISMISSED, "Type", "Careers")
        // Requires currentRow to be set, or this throws.
        holder.onRowSelected(holder.currentRow!!)
    }
}
