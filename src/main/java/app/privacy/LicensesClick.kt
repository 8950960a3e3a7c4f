/*
 * Logs the licenses screen event, sets the title of the open-source licenses screen from a string
 * resource, then opens that screen with a right-to-left slide. The title is set through a static
 * setter on OssLicensesMenuActivity, so it has to be set before startActivity for the new screen
 * to show it.
 */
package app.privacy

import android.content.Intent
import android.view.View
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity

class LicensesClick(private val activity: PrivacyActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        AnalyticsManager.instance.logEvent(AnalyticsEvent.SCREEN_LICENSES)
        with(activity) {
            OssLicensesMenuActivity.setActivityTitle(resources.getString(R.string.more_stuff_menu_item_third_party))
            val intent = Intent(this, OssLicensesMenuActivity::class.java)
            startActivity(intent)
            overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        }
    }
}
