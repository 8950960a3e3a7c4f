/*
 * Signs in with a web-to-app login token, saves the response, then tells the session manager
 * before calling onSuccess.
 */
package app.login.callbacks

import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest

suspend fun authPartnerLoginSuspend(
    viewModel: LoginViewModel,
    email: String,
    password: String,
    onSuccess: () -> Unit,
    onError: (Int) -> Unit
){
    try {
        // The password argument is sent as the token and the email argument as the user id.
        viewModel.authRepository.authPartnerLogin(
            DirectWebToAppLoginRequest(
                directWebToAppLoginToken = password,
                userId = email
            )
        ).let {
            viewModel.userRepository.saveLoginResponse(it)
        }
    } catch (ex: Exception) {
        onError(R.string.generic_err_undefined_error)
        return
    }
    // Any exception in this step also ends in onError, even after saving succeeded.
    try {
        viewModel.sessionManager.onLoggedIn()
        onSuccess()
    } catch (ex: Exception) {
        onError(R.string.generic_err_undefined_error)
    }
}
