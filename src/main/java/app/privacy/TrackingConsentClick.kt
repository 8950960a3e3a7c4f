/*
 * Opens the tracking consent screen with IS_FROM_APP_START set to false, sliding in from right to
 * left. The screen is started for a result, so its outcome returns to the privacy activity under
 * request code 1100.
 */
package app.privacy

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity

class TrackingConsentClick(private val activity: PrivacyActivity): (View) -> Unit {
    override fun invoke(it: View) {
        with (activity) {
            val intent = Intent(this, TrackingConsentActivity::class.java)
            intent.putExtra("IS_FROM_APP_START", false)
            startActivityForResult(intent, 1100)
            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }
    }
}
