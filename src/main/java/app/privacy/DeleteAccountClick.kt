/*
 * Click handler that passes the DELETE_ACCOUNT key to the privacy activity's openAlviZa.
 */
package app.privacy

import android.view.View
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity

class DeleteAccountClick(private val activity: PrivacyActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.openAlviZa("DELETE_ACCOUNT")
    }
}
