package app.login.callbacks

import androidx.activity.q_2
import app.api.errors.ApiException2
import auth.model.LoginResult
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.login.terms.TermsAccessActivity
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import config.AppConfig
import navigation.NavigationEvent
import common.Resource

/**
 * The outcome follows response.state: only WAIT, PARTNER and TERMS act, and any other state ends
 * without feedback.
 */
internal suspend fun LoginViewModel.checkEmail(email: String) {
    try {
        try {
            val response = authRepository.api.authenticateByEmail(
                EmailAuthenticateRequest(email = email),
            )
            when (response.state) {
                "WAIT" -> {
                    // A WAIT with no polling id returns quietly, so nothing is stored and polling
                    // never starts.
                    val pollingId =
                        response.pollingId ?: return
                    // The id is saved before polling starts, so it is already stored once polling
                    // runs.
                    AppConfig.appsettings.edit()
                        .putString("currentPollingId", pollingId)
                        .apply()
                    startPolling(pollingId, email)
                }

                "PARTNER" -> {
                    val partnerUrl =
                        response.partnerUrl ?: return
                    startPartnerLogin(partnerUrl, email)
                }

                "TERMS" -> navigationEvent.postValue(
                    NavigationEvent(
                        TermsAccessActivity::class.java,
                        q_2.v(
                    Pair(
                        "email", this.email
                    )),
                    ),
                )
            }
        } catch (e: Throwable) {
            // Turn failures into API errors where they can be mapped
            throw ApiException2.fromThrowable(e) ?: e
        }
    } catch (exception: ApiException2) {
        // Only rate limiting is reported. Other API errors end with no message.
        if (exception.code == "TOO_MANY_REQUESTS") {
            loginResult.i(
                Resource(LoginResult(8, null)),
            )
        }
    } catch (e: Exception) {
        // This catches Exception, not Throwable, so Errors still propagate.
        showError(R.string.generic_err_undefined_error)
    }
}
