/*
 * Handles clicks for a More-page entry chosen by the index given at construction. Index 0 logs the
 * invite-friends event with Source set to Menu_Page, then opens InviteFriendsActivity marked as
 * opened from MePage. Any other index opens AccountDetailsActivity. Both slide in from the right
 * and need no network check.
 */
package app.more.clicks

import android.content.Intent
import android.view.View
import analytics.AnalyticsEvent
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.AccountDetailsActivity
import com.app.tgtg.activities.tabmorestuff.invitefriends.InviteFriendsActivity

public class MoreClickListener(
    private val fragment: MoreStuffFragment,
    private val index: Int
) : View.OnClickListener {


    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // The event is logged before the screen starts, so it is recorded even if the
                // launch fails.
                fragment.viewModel.tracker.trackEvent(AnalyticsEvent.ACTION_INVITE_FRIENDS,
                    "Source", "Menu_Page")

                fragment.requireActivity().run {
                    startActivity(Intent(this, InviteFriendsActivity::class.java).putExtra("openedFrom", "MePage"))
                    // overridePendingTransition must follow startActivity directly to affect this
                    // launch.
                    overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                }
            }
            else -> {
                fragment.requireActivity().run {
                    startActivity(Intent(this, AccountDetailsActivity::class.java))

                    overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                }
            }
        }
    }
}
