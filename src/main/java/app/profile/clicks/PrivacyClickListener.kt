/*
 * Opens PrivacyActivity for a result, with a right-to-left slide transition.
 */
package app.profile.clicks

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity

class PrivacyClickListener(val activity: ProfileActivity): (View) -> Unit
{
    override fun invoke(view: View) {
        activity.apply {
            val intent = Intent(activity, PrivacyActivity::class.java)
            // The reply comes back to the activity's onActivityResult tagged with request code 2.
            startActivityForResult(intent, 2)
            overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        }
    }
}
