package app.login.callbacks

import app.auth.logError
import app.repository.refreshStartupData
import com.app.tgtg.activities.login.LoginViewModel
import logging.Logger2

/**
 * Any failure is logged and swallowed, so callers never see it.
 */
internal suspend fun LoginViewModel.refreshStartupData() {
    try {
        refreshStartupData(userRepository)
    } catch (e: Throwable) {
        e.logError()
        Logger2.instance.error("UPDATE: exception  ${e.message}")
        Logger2.instance.error("Exception Ignored (logged): ${e.message}")
    }
}
