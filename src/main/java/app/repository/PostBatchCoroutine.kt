/*
 * Sends a batch of impressions to the tracking API as one request and reports whether the batch
 * was handled. The repository's sending flag guards against overlapping posts; it is set before
 * the work and cleared in finally. Each impression is serialized to JSON, and the token is
 * validated before the request is sent. On a 401 the request is retried once after a token
 * refresh. Any failure puts the whole batch back into the impression store and returns false.
 */
package app.repository

import analytics.Impression
import app.auth.TokenUtil
import app.auth.logError
import com.app.tgtg.model.remote.item.requests.TrackingEventRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.Logger2
import id.hasStatusCode

internal class PostBatchCoroutine(
    private val repository: EventRepository,
    private val items: List<Impression>,
) {
    suspend fun run(): Boolean {
        // These early returns happen before the flag is set, so they leave sending untouched.
        if (!repository.authRepository.isLoggedIn() || items.isEmpty() || repository.sending) return false
        // Marked while this batch is posted, so an overlapping timer run leaves it alone.
        repository.sending = true
        // Every request in the batch uses this same event type.
        val event = "IMPRESSIONS"
        return try {
            val requests = ArrayList<TrackingEventRequest>().apply {
                items.forEach { item ->
                    val data = try {
                        Json.encodeToJsonElement(Impression.serializer(), item)
                    } catch (e: SerializationException) {
                        logError(e)
                        null
                    }
                    data?.let {
                        TrackingEventRequest(
                            eventType = event,
                            eventData = it,
                            timestamp = item.timeStampUtc,
                            sessionId = item.sessionId,
                        )
                    }?.let { add(it) }
                }
            }
            // If every impression failed to serialize, nothing is posted, the items are not stored
            // again, and the result is still true.
            if (requests.isEmpty()) {
                return true
            }
            TokenUtil.validateToken()
            try {
                repository.apiService.sendTrackingEvents(
                    TrackingEventsRequest(
                        customerId = repository.authRepository.userId(),
                        events = requests,
                    ),
                )
            } catch (e: Exception) {
                // On 401, refresh the token once and retry
                if (e.hasStatusCode(401) && TokenUtil.refreshToken()) {
                    repository.apiService.sendTrackingEvents(
                        TrackingEventsRequest(
                            customerId = repository.authRepository.userId(),
                            events = requests,
                        ),
                    )
                } else {
                    // Errors other than a 401 that refreshes successfully go on to the outer
                    // catch.
                    throw e
                }
            }
            Logger2.debug("POST: Success")
            true
        } catch (t: Throwable) {
            // Any failure, including the retried call, puts the whole batch back in the
            // impression store for a later run.
            logError(t)
            Logger2.error("API error", t)
            // The whole list is stored again, including impressions that were dropped for failing
            // to serialize.
            repository.impressionStore.insertAll(items)
            false
        } finally {
            // This also runs after the early return for an empty request list.
            repository.sending = false
        }
    }
}
