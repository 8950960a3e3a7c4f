/*
 * A WorkManager coroutine worker wraps the auth repository. doWork first resolves a polling id,
 * then loops on authByRequestPollingId until it gets a LoggedIn state or reaches the deadline. On
 * success it saves the session, clears the stored id and sends a heartbeat, and it reports the
 * outcome in output data under PollingState.
 */
package com.app.tgtg.services.user

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.repository.AuthRepository
import app.repository.EventRepository
import app.repository.LoginState
import app.repository.UserRepository
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import config.AppConfig
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Waits in the background for an email login to be accepted: asks authByRequestPollingId for the
 * polling id (input "pollingId", else the stored "currentPollingId") and the "email" every few
 * seconds until the server answers with the login (HTTP 200), then keeps the tokens and the user.
 * Runs as the unique work "UserPolling2", which a login finished on another path cancels.
 */
class AuthPolling(
    context: Context,
    workerParams: WorkerParameters,
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val eventRepository: EventRepository,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // Input data wins over the stored id. With neither, the work fails at once with
        // PollingError and sends no request.
        val pollingId = inputData.getString(KEY_POLLING_ID)
            ?: AppConfig.appsettings.getString("currentPollingId", null)
            ?: return Result.failure(workDataOf(KEY_POLLING_STATE to "PollingError"))
        // Built once and reused every round; email may be null.
        val request = AuthByRequestPollingIdRequest(pollingId = pollingId, email = inputData.getString(KEY_EMAIL))
        // The deadline is nine minutes from start. With 3-second waits that is at most about 180
        // rounds, and fewer when calls are slow.
        val deadline = System.currentTimeMillis() + MAX_POLLING_MILLIS
        while (System.currentTimeMillis() < deadline) {
            val state = try {
                authRepository.authByRequestPollingId(request)
            } catch (e: Exception) {
                // No answer this time (no connection, server error): ask again on the next round.
                Timber.w(e, "Polling for the login failed")
                null
            }
            // Any other state, or null after an exception, falls through to the wait and starts a
            // new round.
            if (state is LoginState.LoggedIn) {
                // A LoggedIn state without a login response ends the work as a failure with no
                // output data, so no PollingState is set.
                val loginResponse = state.loginResponse ?: return Result.failure()
                userRepository.saveLoginResponse(loginResponse)
                // The stored fallback id is cleared only after the session is saved, so a later
                // run without input fails fast instead of polling this id again.
                AppConfig.appsettings.edit().putString("currentPollingId", null).apply()
                eventRepository.sendHeartbeat()
                return Result.success(workDataOf(KEY_POLLING_STATE to "LoginSuccess"))
            }
            // delay suspends and can be cancelled, so cancelling the unique work stops the loop
            // here.
            delay(POLLING_INTERVAL_MILLIS)
        }
        // The deadline passed without a login.
        return Result.failure(workDataOf(KEY_POLLING_STATE to "PollingError"))
    }

    companion object {
        const val UNIQUE_WORK_NAME = "UserPolling2"
        const val KEY_POLLING_ID = "pollingId"
        const val KEY_EMAIL = "email"
        /** The outcome the email code screen reads: "LoginSuccess" or "PollingError". */
        const val KEY_POLLING_STATE = "PollingState"
        const val POLLING_INTERVAL_MILLIS = 3_000L
        /** WorkManager stops a worker after ten minutes; the polling gives up just before. */
        const val MAX_POLLING_MILLIS = 9 * 60_000L
    }
}
