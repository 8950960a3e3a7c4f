/*
 * Runs after the user confirms logout: it logs the analytics event, calls the view model's logout,
 * starts LoginActivity and finishes the profile screen.
 */
package app.profile.clicks

import android.content.Intent
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity

class LogoutConfirmAction(val activity: ProfileActivity): () -> Unit {

    override fun invoke() {
        AnalyticsManager.logEvent(AnalyticsEvent.ACTION_LOG_OUT)
        activity.viewModel.logout()
        val intent = Intent(activity, LoginActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK empties the existing back stack, so Back from login cannot
            // return to the profile. The extras mark this as a plain logout.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            putExtra("unauthorized", false)
            putExtra("deleted", false)
            putExtra("fromLogout", true)
        }
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out)
        activity.finish()
    }
}
