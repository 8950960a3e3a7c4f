/*
 * Handles the card's close button. It marks the card dismissed in AppConfig, logs the dismissal,
 * then removes the view only if a removal runnable was set.
 */
package app.discover

import android.view.View
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import config.AppConfig

class DismissClickAction(private val view: DiscoverIxneLorView) : (View) -> Unit {
    override fun invoke(v: View) {
        AppConfig.dismissHowItWorksCard()
        AnalyticsManager.logEventWithValue(AnalyticsEvent.ACTION_DISCOVER_CARD_DISMISSED, "Type", "How_It_Works")
        view.selfRemovalRunnable?.run()
    }
}
