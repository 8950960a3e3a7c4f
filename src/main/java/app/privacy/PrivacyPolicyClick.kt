/*
 * Opens the privacy policy URL from the stored user settings in an in-app web view when a network
 * connection is reported. Otherwise it shows a short toast that asks the user to try again later.
 * The URL is read at click time, so it reflects the settings loaded by then.
 */
package app.privacy

import android.view.View
import android.widget.Toast
import app.auth.isNetworkConnected
import app.order.UserDataManager
import app.webview.launchWebViewActivity
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity

class PrivacyPolicyClick(private val activity: PrivacyActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        if (isNetworkConnected(activity)) {
            activity.launchWebViewActivity(
                "privacy",
                UserDataManager.getUserSettings().privacyUrl,
                R.string.webview_privacy_title,
                false
            )
        } else Toast.makeText(
            activity,
            activity.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
            Toast.LENGTH_SHORT
        )
            .show()
    }
}
