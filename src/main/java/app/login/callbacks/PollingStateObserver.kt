/*
 * Handles each WorkInfo update from the polling work by reading the PollingState string from its
 * output data. Success marks the email verified and finishes sign-up or login, and an error shows
 * a generic message.
 */
package app.login.callbacks

import androidx.lifecycle.Observer
import auth.model.LoginType
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import config.AppConfig
import logging.Logger2
import androidx.work.WorkInfo as WorkStatus

internal class PollingStateObserver(
    private val viewModel: LoginViewModel,
) : Observer<WorkStatus> {
    override fun onChanged(workInfo: WorkStatus) {
        Logger2.instance.debug(
            "Polling, State: ${workInfo.outputData.getString("PollingState")}",
        )
        // A missing or unknown state matches no branch and is ignored.
        when (
            workInfo.outputData.getString("PollingState")
        ) {
            "LoginSuccess" -> {
                viewModel.userRepository.getUser().userEmailVerified = true
                // The flag set by email sign-up decides which completion runs; it defaults to
                // false, which leads to login.
                if (AppConfig.appsettings.getBoolean("emailSignupOngoing", false)) {
                    viewModel.completeSignup(LoginType.EMAIL_USER, "Polling")
                } else {
                    viewModel.completeLogin(LoginType.EMAIL_USER, "Polling")
                }
            }
            "PollingError" -> viewModel.showLoginError(R.string.generic_err_undefined_error)
            // Polling goes on; nothing to do yet
            "KeepPolling" -> Unit
        }
    }
}
