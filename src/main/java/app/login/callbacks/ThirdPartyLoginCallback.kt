/*
 * Forwards sign-in helper callbacks to the login view model. A token starts login in
 * viewModelScope, which is cancelled with the view model, and an error shows a login error.
 */
package app.login.callbacks

import androidx.lifecycle.viewModelScope
import auth.model.LoginType
import com.app.tgtg.activities.login.LoginViewModel
import kotlinx.coroutines.launch
import signin.SignInHelper

internal class ThirdPartyLoginCallback(private val viewModel: LoginViewModel) : SignInHelper.Callback {
    override fun onTokenReceived(accessToken: String) {
        viewModel.viewModelScope.launch {
            // The login type is always GOOGLE_USER here.
            completeThirdPartyLoginImpl(viewModel, LoginType.GOOGLE_USER, accessToken)
        }
    }

    override fun onError() {
        viewModel.showLoginError(null)
    }
}
