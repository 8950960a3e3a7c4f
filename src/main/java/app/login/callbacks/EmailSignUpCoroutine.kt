/*
 * Registers a new account by email for the selected country and acts on the server state. A wait
 * state saves the polling id, marks an email sign-up as ongoing, starts polling and opens the
 * sign-up screen. An authenticated state saves the login and completes sign-up at once. Errors are
 * shown as one of three messages.
 */
package app.login.callbacks

import app.api.errors.ApiException as ApiException2
import app.api.errors.LoginException
import app.order.AppSettingsManager
import auth.model.LoginType
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import config.AppConfig

internal suspend fun LoginViewModel.signUpWithEmail() {
    try {
        try {
            // Country must be set before this runs; tcAccepted is true exactly when the country
            // needs no opt-in prompt.
            val response = authRepository.apiService.signUpByEmail(
                SignUpByEmailRequest(
                    country = country!!.iso,
                    platform = "ANDROID",
                    email = email,
                    tcAccepted = !AppSettingsManager.shouldPromptForOptIn(
                        country!!.iso
                    ),
                    termsAndPrivacy = true,
                ),
            )
            when (response.state) {
                "WAIT" -> {
                    val pollingId =
                        response.pollingId ?: return
                    AppConfig.appsettings.edit()
                        .putString("currentPollingId", pollingId)
                        .apply()

                    // If the view model's email is null, the function returns with the polling id
                    // saved, the sign-up flag unset and no polling started.
                    val email =
                        this@signUpWithEmail.email ?: return
                    // PollingStateObserver reads this flag to finish with completeSignup instead
                    // of completeLogin.
                    AppConfig.appsettings.edit()
                        .putBoolean("emailSignupOngoing", true)
                        .apply()
                    startPolling(pollingId, email)
                    openEmailSignup(pollingId, email)
                }

                "AUTHENTICATED" -> {
                    val loginResponse =
                        response.loginResponse ?: return
                    userRepository.saveLoginResponse(loginResponse)
                    completeSignup(LoginType.EMAIL_USER, "None")
                }
            }
        } catch (e: Throwable) {
            // Turn failures into API errors where they can be mapped
            throw ApiException2.Mapper.fromThrowable(e) ?: e
        }
    } catch (exception: ApiException2) {
        // Catches are tried in order: mapped API errors get the generic message, login errors
        // their own resource, and anything else the connection message.
        showLoginError(R.string.generic_err_undefined_error)
    } catch (exception: LoginException) {
        showLoginError(exception.msgResId)
    } catch (e: Throwable) {
        showLoginError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
    }
}
