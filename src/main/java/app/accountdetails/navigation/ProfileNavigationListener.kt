/*
 * Opens the profile screen from the account details screen when a view is clicked. Unlike the
 * payment detail listener, no result is expected back.
 */
package app.accountdetails.navigation

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.AccountDetailsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity

/**
 * Starts [ProfileActivity] from [AccountDetailsActivity] and applies the
 * right-to-left slide animation.
 */
class ProfileNavigationListener(
    private val activity: AccountDetailsActivity,
) : (View) -> Unit {
    override fun invoke(v: View) {
        val intent = Intent(activity, ProfileActivity::class.java)
        activity.startActivity(intent)
        // This runs right after startActivity so the slide replaces the default window transition.
        activity.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left,
        )
    }
}
