/*
 * Handles a tap on Google login. It first checks Google Play services, then the network, then
 * whether the app settings skip the login sheet, and only when every check passes does it select
 * Google, either directly or through the sheet's completion callback.
 */
package app.login.callbacks

import android.view.View
import android.widget.Toast
import app.auth.isNetworkConnected
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import app.order.AppSettingsManager
import app.navigation.ActivityNavigator
import app.navigation.popups
import app.navigation.showLoginSheet

class GoogleClickListener(private val activity: LoginActivity): (View) -> Unit {
    override fun invoke(view: View) {

        val googleApiAvailability = GoogleApiAvailability.getInstance()
        // Stays true only when the Play services status is SUCCESS, and gates the whole login step
        // below.
        var isGooglePlayServicesEnabledAndUpToDate = true
        val status = googleApiAvailability.isGooglePlayServicesAvailable(activity)
        if (status != ConnectionResult.SUCCESS) {
            isGooglePlayServicesEnabledAndUpToDate = false
            // The four listed statuses get Play services' own error dialog with request code 400.
            // Any other failing status gets a long toast instead.
            when (status) {
                // Errors the user can resolve get the Play Services dialog
                ConnectionResult.SERVICE_MISSING,
                ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED,
                ConnectionResult.SERVICE_DISABLED,
                ConnectionResult.SERVICE_INVALID -> {

                    val dialog = googleApiAvailability.getErrorDialog(activity, status, 400, null)
                    // getErrorDialog can return null, in which case nothing is shown.
                    dialog?.show()
                }

                else -> Toast.makeText(
                    activity,
                    "This device is not supported",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // After any Play services problem the tap ends here, whether or not a dialog appeared.
        if (isGooglePlayServicesEnabledAndUpToDate) {
            if (isNetworkConnected(activity)) {
                if (AppSettingsManager.instance.getAppSettings().skipLoginSheet) {
                    activity.viewModel.onLoginMethodSelected("Google")
                } else {
                    ActivityNavigator.showLoginSheet(
                        activity.supportFragmentManager,
                        fromMandatoryActivity = true,
                        fromDeepLink = activity.fromDeepLink,
                        popups = activity.navigator.popups(),
                        onComplete = GoogleLoginCallback(activity)
                    )
                }
            } else {
                // Offline taps get the same short toast as the Facebook flow.
                Toast.makeText(
                    activity,
                    activity.resources.getText(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
