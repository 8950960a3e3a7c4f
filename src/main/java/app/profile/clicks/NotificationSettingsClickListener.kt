/*
 * Opens NotificationSettingsActivity from the profile screen with a right-to-left slide
 * transition.
 */
package app.profile.clicks

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity
import java.io.Serializable

class NotificationSettingsClickListener(val activity: ProfileActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.apply {
            val intent = Intent(this, NotificationSettingsActivity::class.java)
            // The cast picks the Serializable overload of putExtra, which is ambiguous for a bare
            // null. The key is present but holds no map.
            intent.putExtra("deeplinkParametersMap", null as Serializable?)
            startActivity(intent)
            overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        }
    }
}
