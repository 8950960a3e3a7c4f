/*
 * Runs the third-party login inside the view model's coroutine scope and sorts failures into
 * sign-up, server-message or connection outcomes. Failures are first mapped to ApiException where
 * possible, so the outer handlers see either that type, a LoginException, or anything else.
 */
package app.login.callbacks

import androidx.lifecycle.viewModelScope
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import app.api.errors.ApiException
import app.api.errors.LoginException as ServerException
import kotlinx.coroutines.launch
import auth.model.LoginType

/**
 * Logs in with the token of a third party provider and, when the account is unknown,
 * continues with the third party sign up.
 */
fun completeThirdPartyLoginImpl(viewModel: LoginViewModel, loginType: LoginType, token: String?) {
    viewModel.viewModelScope.launch {
        try {
            try {
                // Any login type other than GOOGLE_USER is sent as FACEBOOK.
                val provider = if (loginType == LoginType.GOOGLE_USER) "GOOGLE" else "FACEBOOK"
                val request = LoginByThirdPartyRequest(token, "ANDROID", provider)
                val response = viewModel.authRepository.apiService.loginByThirdParty(request)
                // The response is saved before completeLogin runs. A failure in either step falls
                // to the handlers below.
                viewModel.userRepository.saveLoginResponse(response)
                viewModel.completeLogin(loginType, "None")
            } catch (e: Throwable) {
                // Turn the failure into an API exception where one can be derived from it
                throw ApiException.Mapper.fromThrowable(e) ?: e
            }
        } catch (e: ApiException) {
            // FAILED_LOGIN, matched ignoring case, leads to sign-up only when a third-party user
            // is held and the token is not null. Otherwise nothing is shown.
            if (e.code.equals("FAILED_LOGIN", false)) {
                if (viewModel.thirdPartyUser != null && token != null) {
                    // Sign-up starts in a new coroutine, so this one ends without waiting for it.
                    viewModel.viewModelScope.launch { viewModel.thirdPartySignUp(token) }
                }
            } else {
                viewModel.showLoginError(R.string.generic_error_servers_are_busy)
            }
        } catch (e: ServerException) {
            // For a LoginException, code 20 takes the same sign-up path. Other codes show the
            // exception's message resource, or the busy-servers text when it has none.
            if (e.code == 20) {
                if (viewModel.thirdPartyUser != null && token != null) {
                    viewModel.viewModelScope.launch { viewModel.thirdPartySignUp(token) }
                }
            } else {
                viewModel.showLoginError(e.msgResId ?: R.string.generic_error_servers_are_busy)
            }
        } catch (e: Throwable) {
            // Any other throwable, including one the mapper left unchanged, shows the connection
            // error.
            viewModel.showLoginError(
                R.string.generic_error_unable_to_connect_to_internet_please_try_again_later
            )
        }
    }
}
