/*
 * Fetches the push token on the IO dispatcher and sends it to the backend when it differs from the
 * value stored under pushToken in app settings. The new token is stored only after a successful
 * response, so a failed send is tried again on the next call. All errors are swallowed.
 */
package app.main.handlers

import app.auth.fetchPushToken
import config.AppConfig
import kotlinx.coroutines.Dispatchers as Dispatchers2
import com.app.tgtg.activities.main.MainActivityViewModel
import com.app.tgtg.model.remote.PushToken
import kotlinx.coroutines.withContext

suspend fun checkPushTokenCoroutine(viewModel: MainActivityViewModel) {
    val newPushToken =
        try {
            withContext(Dispatchers2.IO) { fetchPushToken() }
        } catch (e: Exception) {
            // A failed or null fetch ends the function without reading settings or calling the
            // network.
            null
        } ?: return

    try {
        // register when the token changed or none was stored yet
        if (newPushToken != AppConfig.appsettings.getString("pushToken", "")!! ||
            AppConfig.appsettings.getString("pushToken", "")!!.isEmpty()
        ) {
            val response = viewModel.appRepository.apiService.savePushToken(PushToken(newPushToken))
            if (response.isSuccessful) {
                AppConfig.appsettings.edit().putString("pushToken", newPushToken).apply()
            }
        }
    } catch (e: Exception) {
        // failures are ignored
    }
}
