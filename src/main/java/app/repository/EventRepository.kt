/*
 * Stores impressions locally, each tagged with a session id, and uploads them in batches. It also
 * sends at most one heartbeat tracking event per local day for a logged-in user. A timer started
 * at construction launches a batch upload on the external scope immediately and then every 20
 * seconds. The session start and the last heartbeat are kept as epoch milliseconds in the
 * preferences data store, so they outlive this object.
 */
package app.repository

import analytics.Impression
import android.content.Context
import android.text.format.DateUtils
import app.auth.TimeFormatter
import app.auth.TokenUtil
import id.isHttpError as isHttpStatus
import app.order.ImpressionDao
import app.order.UserDataManager
import app.remote.api.RemoteApiService
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import com.app.tgtg.model.remote.item.requests.TrackingEventRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.Logger2 as Logger

class EventRepository(
    context: Context,
    private val externalScope: CoroutineScope,
    internal val apiService: RemoteApiService,
    internal val authRepository: UserDataManager,
    internal val impressionStore: ImpressionDao,
    private val eventDataStore: DataStore<Preferences>,
) {
    val pendingEvents: MutableMap<Any, Any> = mutableMapOf()
    internal var sending = false

    init {
        // Initial delay 0 and period 1000 * 20 = 20000 ms. The timer thread is non-daemon, and
        // each tick starts a new coroutine without waiting for earlier ones.
        Timer("postImpressions", false).scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                externalScope.launch {
                    sendImpressions()
                }
            }
        }, 0, 1000 * 20)
    }

    companion object {
        internal val sessionKey = longPreferencesKey("session")
        internal val heartbeatKey = longPreferencesKey("heartbeat")
    }

    // If last used is older than 10 minutes, create and save new session id, return session id
    private suspend fun getCurrentSessionId(): Long {
        val unixTime = System.currentTimeMillis()
        // The session value is written only when a new session starts, so the ten minutes count
        // from that start, not from the last use.
        val storedSession: Long? = runBlocking {
            eventDataStore.data.map { preferences -> preferences[sessionKey] }.first()
        }
        // 1000 * 60 * 10 = 600000 ms. For example, a session stored at 1000000 is reused at
        // 1599999 (difference 599999). At 1600000 the difference reaches 600000 and a new session
        // begins.
        return if (storedSession == null || unixTime - storedSession >= 1000 * 60 * 10) {
            eventDataStore.edit { settings ->
                settings[sessionKey] = unixTime
            }
            unixTime
        } else {
            storedSession
        }
    }

    fun addImpression(impression: Impression) {
        Logger.debug("Adding Impression $impression")
        externalScope.launch(Dispatchers.IO) {
            // The session id is the session's start time in milliseconds, written as a decimal
            // string.
            val session = getCurrentSessionId().toString()
            impression.sessionId = session
            impressionStore.insert(impression)
        }
    }

    fun sendHeartbeat() {
        externalScope.launch(Dispatchers.IO) {
            val previousHeartbeat = runBlocking {
                // A missing heartbeat reads as 0L, which falls on a day in 1970. isToday is then
                // false, so the first heartbeat goes ahead.
                eventDataStore.data.map { preferences -> preferences[heartbeatKey] }.first() ?: 0L
            }
            if (DateUtils.isToday(previousHeartbeat) || !authRepository.isLoggedIn()) {
                Logger.debug("Heartbeat already sent today or no user")
                return@launch
            }
            try {
                TokenUtil.validateToken()
                try {
                    val request = TrackingEventsRequest(
                        authRepository.getUserData().userId,
                        listOf(
                            TrackingEventRequest(
                                "HEARTBEAT",
                                null,
                                TimeFormatter.currentTimestamp(),
                                TimeFormatter.currentTimeZone(),
                            ),
                        ),
                    )
                    apiService.sendTrackingEvents(request)
                } catch (t: Exception) {
                    // On 401 refresh the token once and retry with a fresh request
                    if (!t.isHttpStatus(401)) throw t
                    // If the token refresh fails, the original 401 error is rethrown and reaches
                    // the outer handler.
                    if (!TokenUtil.refreshToken()) throw t
                    // The request is rebuilt so the retry carries a fresh timestamp and the
                    // current user id.
                    val request = TrackingEventsRequest(
                        authRepository.getUserData().userId,
                        listOf(
                            TrackingEventRequest(
                                "HEARTBEAT",
                                null,
                                TimeFormatter.currentTimestamp(),
                                TimeFormatter.currentTimeZone(),
                            ),
                        ),
                    )
                    apiService.sendTrackingEvents(request)
                }
                // The heartbeat time is saved only after a send succeeds, so a failed attempt is
                // tried again on the next call.
                val now = System.currentTimeMillis()
                eventDataStore.edit { preferences ->
                    preferences[heartbeatKey] = now
                }
                Logger.debug("Heartbeat sent...")
            } catch (t: Throwable) {
                // Every failure is logged and swallowed, including token validation errors and
                // rethrown HTTP errors.
                Logger.error(t, "Heartbeat not sent...")
            }
        }
    }

    private suspend fun sendImpressions() {
        // Each run hands at most 500 stored impressions to one PostBatchCoroutine.
        PostBatchCoroutine(this, impressionStore.getBatch(500)).run()
    }
}
