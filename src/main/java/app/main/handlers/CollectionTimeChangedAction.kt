/*
 * Sends the collection-time-changed confirmation event to the analytics tracker, then clears
 * isDialogPending. The event is tracked before the flag is reset.
 */
package app.main.handlers

import analytics.AnalyticsEvent
import com.app.tgtg.activities.main.MainActivity

class CollectionTimeChangedAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.analyticsTracker.track(AnalyticsEvent.ACTION_COLLECTION_TIME_CHANGED_OK)
        activity.viewModel.isDialogPending = false
    }
}
