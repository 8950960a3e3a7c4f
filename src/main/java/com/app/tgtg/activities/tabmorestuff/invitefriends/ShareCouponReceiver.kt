/*
 * Receives the broadcast sent once the user picks a target from a share chooser and logs one
 * invite-method analytics event that puts that target's package into the SMS, Email or Third_Party
 * bucket.
 */
package com.app.tgtg.activities.tabmorestuff.invitefriends

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import analytics.AnalyticsEvent
import analytics.AnalyticsManager

// Logs which app the user picked in the share chooser when sending an invite.
class ShareCouponReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    // If the intent carries no chosen component, the let block is skipped and nothing is logged.
    intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)?.let {
      val packageName = it.packageName
      // Compares against the device's current default SMS app, so the SMS bucket follows whichever
      // app the user has set as default; when no default is reported, no package matches here.
      if (packageName == Telephony.Sms.getDefaultSmsPackage(context)) {
        AnalyticsManager.getInstance()
          .logEventWithValue(AnalyticsEvent.ACTION_INVITE_METHOD_SELECTED, "Method", "SMS")
      } else if (packageName == "com.google.android.gm") {
        AnalyticsManager.getInstance()
          .logEventWithValue(AnalyticsEvent.ACTION_INVITE_METHOD_SELECTED, "Method", "Email")
      } else {
        // Every package other than the two matched above lands in this bucket.
        AnalyticsManager.getInstance()
          .logEventWithValue(AnalyticsEvent.ACTION_INVITE_METHOD_SELECTED, "Method", "Third_Party")
      }
    }
  }
}
