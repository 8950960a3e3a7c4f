/*
 * Sends the entered email to the auth API and routes the user by the returned state. A wait state
 * starts polling and opens the code screen, a partner state opens partner login, and a terms state
 * goes to the terms screen. Failures are mapped to API errors first, so the outer handler can tell
 * rate limiting from other errors.
 */
package app.login.callbacks

import androidx.core.os.bundleOf
import app.api.errors.ApiException as ApiException2
import auth.model.LoginResult
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.login.terms.TermsAccessActivity
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import config.AppConfig
import navigation.NavigationEvent
import common.Resource

internal suspend fun LoginViewModel.checkEmail(email: String) {
    try {
        try {
            val response = authRepository.apiService.authByEmail(
                EmailAuthenticateRequest(email = email),
            )
            // A state that is not listed, or a null state, falls through with no navigation and no
            // error shown.
            when (response.state) {
                "WAIT" -> {
                    // A missing polling id returns from the whole function silently.
                    val pollingId =
                        response.pollingId ?: return
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background.
                    AppConfig.appsettings.edit()
                        .putString("currentPollingId", pollingId)
                        .apply()
                    startPolling(pollingId, email)
                    openEmailCodeLogin(pollingId, email)
                }

                "PARTNER" -> {
                    val partnerUrl =
                        response.partnerUrl ?: return
                    openPartnerLogin(partnerUrl, email)
                }

                "TERMS" -> navigation.postValue(
                    NavigationEvent(
                        TermsAccessActivity::class.java,
                        bundleOf(
                    Pair(
                        "email", this.email
                    )),
                    ),
                )
            }
        } catch (e: Throwable) {
            // Turn failures into API errors where they can be mapped
            throw ApiException2.Mapper.fromThrowable(e) ?: e
        }
    } catch (exception: ApiException2) {
        // Rate limiting has its own result. Other API errors show a generic message.
        if (exception.code == "TOO_MANY_REQUESTS") {
            loginResult.postValue(
                Resource(LoginResult(8, null)),
            )
        } else {
            showLoginError(R.string.generic_err_undefined_error)
        }
    } catch (e: Exception) {
        // Exceptions that are not API errors get the generic message; an Error that is not an
        // Exception propagates to the caller.
        showLoginError(R.string.generic_err_undefined_error)
    }
}
