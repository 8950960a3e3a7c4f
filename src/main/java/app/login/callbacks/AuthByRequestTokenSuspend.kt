/*
 * Signs in with email, password and a request token, saves the login response, marks the user's
 * email verified and reports the outcome through callbacks.
 */
package app.login.callbacks

import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import config.AppConfig

suspend fun authByRequestTokenSuspend(
    viewModel: LoginViewModel,
    email: String,
    password: String,
    token: String,
    onSuccess: (Boolean) -> Unit,
    onError: (Int) -> Unit
){
    // A failed request or save reports a generic error and returns early, so onSuccess is never
    // called.
    try {
        // The token is sent as the request's clientId.
        viewModel.authRepository.authByRequestToken(
            AuthByRequestTokenRequest(
                email = email,
                password = password,
                clientId = token
            )
        ).let {
            viewModel.userRepository.saveLoginResponse(it)
        }
    } catch (ex: Exception) {
        onError(R.string.generic_err_undefined_error)
        return
    }
    // Errors after saving are caught separately and also reported through onError. The flag passed
    // to onSuccess reads false when the setting is absent.
    try {
        viewModel.userRepository.getUser().userEmailVerified = true
        val isEmailSignupOngoing = AppConfig.appsettings.getBoolean("emailSignupOngoing", false)
        onSuccess(isEmailSignupOngoing)
    } catch (ex: Exception) {
        onError(R.string.generic_err_undefined_error)
    }
}
