/*
 * Handles a tap on Facebook login: with no network it shows a short toast, otherwise it selects
 * Facebook directly or after the login sheet.
 */
package app.login.callbacks

import android.view.View
import android.widget.Toast
import app.auth.isNetworkConnected
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import app.order.AppSettingsManager
import app.navigation.ActivityNavigator
import app.navigation.popups
import app.navigation.showLoginSheet

class FacebookClickListener(private val activity: LoginActivity): (View) -> Unit {
    override fun invoke(view: View) {
        // The connection check runs before the settings are read, so offline taps never reach the
        // view model.
        if (isNetworkConnected(activity)) {
            if (AppSettingsManager.instance.getAppSettings().skipLoginSheet) {
                activity.viewModel.onLoginMethodSelected("Facebook")
            } else {
                // FacebookLoginCallback makes the same selection as the direct branch once the
                // sheet completes.
                ActivityNavigator.showLoginSheet(
                    activity.supportFragmentManager,
                    fromMandatoryActivity = true,
                    fromDeepLink = activity.fromDeepLink,
                    popups = activity.navigator.popups(),
                    onComplete = FacebookLoginCallback(activity)
                )
            }
        } else {
            Toast.makeText(
                activity,
                activity.resources.getText(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
