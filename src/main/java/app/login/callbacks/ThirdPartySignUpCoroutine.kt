/*
 * Creates an account from a third-party access token, saves the returned login response and
 * completes sign-up with the view model's login type. Failures are mapped to API errors first and
 * then shown as a servers-busy, login-specific or connection message.
 */
package app.login.callbacks

import app.api.errors.ApiException as ApiException2
import app.api.errors.LoginException
import app.order.AppSettingsManager
import auth.model.LoginType
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest

internal suspend fun LoginViewModel.thirdPartySignUp(accessToken: String) {
    try {
        try {
            // Any login type other than GOOGLE_USER, null included, is sent as FACEBOOK; country
            // must be set, and tcAccepted is true only when the country needs no opt-in prompt.
            val response = authRepository.apiService.signUpByThirdParty(
                SignUpByThirdPartyRequest(
                    tokenId = accessToken,
                    platform = "ANDROID",
                    signUpVendorId =
                    if (loginType == LoginType.GOOGLE_USER) "GOOGLE" else "FACEBOOK",
                    country = country!!.iso,
                    tcAccepted = !AppSettingsManager.shouldPromptForOptIn(
                        country!!.iso
                    ),
                    termsAndPrivacy = true,
                ),
            )
            userRepository.saveLoginResponse(response)
            // A null login type is reported as GOOGLE_USER.
            completeSignup(loginType ?: LoginType.GOOGLE_USER, "None")
        } catch (e: Throwable) {
            // Turn failures into API errors where they can be mapped
            throw ApiException2.Mapper.fromThrowable(e) ?: e
        }
    } catch (exception: ApiException2) {
        showLoginError(R.string.generic_error_servers_are_busy)
    } catch (exception: LoginException) {
        showLoginError(exception.msgResId)
    } catch (e: Throwable) {
        showLoginError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
    }
}
