/*
 * Refreshes the auth token, fetches the user settings and stores them through UserDataManager.
 * After a 401, a second token refresh that succeeds allows one retry of the fetch. Every failure
 * is swallowed.
 */
package app.main.handlers

import app.auth.TokenUtil
import com.app.tgtg.activities.main.MainActivityViewModel
import id.ViewExtensions
import app.order.UserDataManager

suspend fun UserSettingsCoroutine(viewModel: MainActivityViewModel) {
        try {
            TokenUtil.refreshToken()

            val result = try {
                viewModel.userRepository.apiService.fetchUserSettings()
            } catch (ex: Exception) {
                // Retry once after an unauthorized response if the token could be refreshed
                if (ViewExtensions.isHttpError(ex, 401) && TokenUtil.refreshToken()) {
                    // A failure in this retry reaches the outer catch, so there are at most two
                    // fetches.
                    viewModel.userRepository.apiService.fetchUserSettings()
                } else {
                    throw ex
                }
            }
            UserDataManager.storeUserSettings(result)
        } catch (ex: Exception) {
            // Failures are ignored
        }
    }
