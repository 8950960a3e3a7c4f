/*
 * Opens the invite-friends screen from the discover referral row. It logs the invite event with
 * source Discover_Tile, then starts the activity with openedFrom set to Discover and a
 * right-to-left slide. The host must be a MarginActivity or the cast throws.
 */
package app.discover

import android.content.Intent
import android.view.View
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import app.ui.flow.MarginActivity
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.invitefriends.InviteFriendsActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager

class InviteFriendsClickAction(private val view: DiscoverReferralView) : (View) -> Unit {
    override fun invoke(v: View) {
        AnalyticsManager.logEventWithValue(AnalyticsEvent.ACTION_INVITE_FRIENDS, "Source", "Discover_Tile")
        val activity = FragmentComponentManager.findActivity(view.context) as MarginActivity
        val intent = Intent(activity, InviteFriendsActivity::class.java)
        intent.putExtra("openedFrom", "Discover")
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
