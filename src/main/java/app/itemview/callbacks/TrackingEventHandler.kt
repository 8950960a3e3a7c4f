/*
 * Passes each analytics event and its property map, unchanged, to the item screen view model's
 * trackEvent.
 */
package app.itemview.callbacks

import com.app.tgtg.activities.itemview.ItemViewActivity
import analytics.AnalyticsEvent

public class TrackingEventHandler(private val activity: ItemViewActivity) : (AnalyticsEvent, Map<String, Any?>) -> Unit {

        public override fun invoke(trackingEvent: AnalyticsEvent, trackingMap: Map<String, Any?>) {
            activity.viewModel.trackEvent(trackingEvent, trackingMap)
        }
}
