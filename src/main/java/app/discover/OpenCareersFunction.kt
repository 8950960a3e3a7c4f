/*
 * When the host view is tapped, logs an analytics event and opens the careers URL from the user
 * settings through an ACTION_VIEW intent; with no URL, nothing is logged or opened.
 */
package app.discover

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import app.order.UserDataManager
import base.BaseActivity

class OpenCareersFunction(val host: DiscoverCareersView) : Function1<View, Unit> {
  override fun invoke(it: View) {
    // The activity is looked up from the host's context rather than taken as that context
    // directly.
    val activity: Activity = dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(host.context) as BaseActivity

    val careersUrlString = UserDataManager.getUserSettings().careersUrl
    if (careersUrlString != null) {
      AnalyticsManager.getInstance()
        .logEvent2(AnalyticsEvent.ACTION_CAREERS)
      val browserIntent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse(careersUrlString)
      )
      activity.startActivity(browserIntent)
    }
  }
}
