/*
 * Selects Facebook as the login method once the login sheet completes.
 */
package app.login.callbacks

import com.app.tgtg.activities.login.LoginActivity

class FacebookLoginCallback(private val activity: LoginActivity) : () -> Unit{

    override fun invoke() {
        activity.viewModel.onLoginMethodSelected("Facebook")
    }
}
