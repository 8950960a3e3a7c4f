/*
 * Runs the repository startup-data refresh, logging and swallowing any failure so the caller
 * carries on.
 */
package app.login.callbacks

import timber.log.Timber
import app.repository.refreshStartupData
import com.app.tgtg.activities.login.LoginViewModel
import logging.Logger2

internal suspend fun LoginViewModel.refreshStartupData() {
    try {
        // Resolves to the imported top-level function, not this extension, because it takes an
        // argument.
        refreshStartupData(userRepository)
    } catch (e: Throwable) {
        Timber.e(e)
        Logger2.instance.error("UPDATE: exception  ${e.message}")
        Logger2.instance.error("Exception Ignored (logged): ${e.message}")
    }
}
