/*
 * Connects third-party login fragment callbacks to the LoginViewModel. A token starts the shared
 * completion as a Facebook login, an error shows a login message, and a cancel posts a login
 * result.
 */
package app.login.callbacks

import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.facebook.FacebookException
import common.Resource
import logging.Logger2 as Logger
import auth.model.LoginResult as LoginEvent
import auth.model.LoginType
import thirdpartylogin.ThirdPartyLoginFragment

/**
 * Forwards the Facebook login callbacks to the [LoginViewModel].
 */
class ThirdPartyLoginListener(val viewModel: LoginViewModel) :
    ThirdPartyLoginFragment.Listener {
    /*region override*/
    override fun completeThirdPartyLogin(userToken: String?) {
        completeThirdPartyLoginImpl(viewModel, LoginType.FACEBOOK_USER, userToken)
    }

    override fun onFacebookError(ex: FacebookException) {
        Logger.log("message: ${ex.message}")
        // A message containing CONNECTION_FAILURE shows the connection text. Every other error,
        // including one with a null message, passes null.
        viewModel.showLoginError(
            if (ex.message?.contains("CONNECTION_FAILURE") == true) {
                R.string.generic_error_unable_to_connect_to_internet_please_try_again_later
            } else {
                null
            }
        )
    }

    override fun onFacebookCancel() {
        // postValue lets the cancel arrive from any thread. The code 4 and the null value are
        // passed to LoginEvent as given.
        viewModel.loginResult.postValue(Resource(LoginEvent(4, null)))
    }
    /*endregion*/
}
