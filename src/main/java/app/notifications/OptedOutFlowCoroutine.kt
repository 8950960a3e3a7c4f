package app.notifications

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity

/**
 * Suspends until the view model has fetched data, then tells the activity the opted-out flow is
 * done.
 */
suspend fun handleOptedOutFlow(activity: NotificationSettingsActivity) {
    activity.viewModel.fetchData()
    activity.onOptedOutFlowDone()
}
