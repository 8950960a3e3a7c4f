/*
 * Handles a tap on email login by selecting the method directly or by first showing the login
 * sheet.
 */
package app.login.callbacks

import android.view.View
import com.app.tgtg.activities.login.LoginActivity
import app.order.AppSettingsManager
import app.navigation.ActivityNavigator
import app.navigation.popups
import app.navigation.showLoginSheet

class EmailClickListener(private val activity: LoginActivity): (View) -> Unit {
    override fun invoke(view: View) {
        // When the app settings skip the sheet, the method is picked at once.
        if (AppSettingsManager.instance.getAppSettings().skipLoginSheet) {
            activity.viewModel.onLoginMethodSelected("Email")
        } else {
            // Otherwise EmailLoginCallback makes the same selection when the sheet completes.
            ActivityNavigator.showLoginSheet(
                activity.supportFragmentManager,
                fromMandatoryActivity = true,
                fromDeepLink = activity.fromDeepLink,
                popups = activity.navigator.popups(),
                onComplete = EmailLoginCallback(activity)
            )
        }
    }
}
