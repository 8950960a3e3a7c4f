/*
 * Click handler that passes the SEND_DATA key to the privacy activity's openAlviZa.
 */
package app.privacy

import android.view.View
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity

class SendDataClick(private val activity: PrivacyActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.openAlviZa("SEND_DATA")
    }
}
