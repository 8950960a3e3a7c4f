/*
 * At startup, app settings are fetched into the settings manager, then a valid session is synced
 * and its result handed to the session tracker; only an SSL error on the fetch takes the
 * provider-install retry path.
 */
package app.repository

import android.widget.Toast
import app.auth.logError
import logging.Logger2
import app.security.SslUtil
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import javax.net.ssl.SSLException

/**
 * Reloads the app settings, retrying once after updating the security provider when an SSL error occurs,
 * then syncs the session if it is valid. Any failure is logged and ignored.
 */
internal suspend fun refreshStartupData(userRepository: UserRepository) {
    try {
        val context = userRepository.context
        // Any other failure of this first fetch jumps to the outer catch, which skips the session
        // sync too.
        try {
            userRepository.appSettingsManager.setAppSettings(userRepository.remoteClient.fetchAppSettings())
        } catch (e: SSLException) {
            logError(e)
            try {
                SslUtil.installProviderIfNeeded(context)
                userRepository.appSettingsManager.setAppSettings(userRepository.remoteClient.fetchAppSettings())
            } catch (e: GooglePlayServicesRepairableException) {
                // Play services errors from the install are reported to the user and swallowed, so
                // the session check below still runs without fresh settings.
                GoogleApiAvailability.getInstance().showErrorNotification(context, e.connectionStatusCode)
            } catch (e: GooglePlayServicesNotAvailableException) {
                Toast.makeText(
                    context,
                    GoogleApiAvailability.getInstance().getErrorString(e.errorCode),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        if (userRepository.getCurrentSession().isValid()) {
            userRepository.syncSession()
            // The session is read again after syncSession so the tracker sees the state that
            // syncSession leaves behind.
            userRepository.sessionTracker.onSessionRefreshed(
                userRepository.getCurrentSession(),
                userRepository.getCurrentUser()
            )
        }
    } catch (e: Throwable) {
        Logger2.error("Exception Ignored: ${e.message}")
    }
}
