/*
 * Reports consent-screen events through the UserRepository's API service. The two public
 * extensions differ only in the event type string, and both go through sendConsentScreenEvent,
 * which builds a single tracking event and posts it as a one-element batch.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent

import app.repository.UserRepository
import com.app.tgtg.model.remote.item.requests.ConsentScreenEventRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventRequest
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import logging.Logger2
import java.time.Instant
import java.util.TimeZone

/** Tells the server the consent screen was shown (sent without login, as the screen may come first). */
internal suspend fun UserRepository.saveConsentShown(regionCode: String, consentVersion: String, isLoggedIn: Boolean?, isFromDeeplink: Boolean?) =
    sendConsentScreenEvent("CONSENT_SCREEN_SHOWN", regionCode, consentVersion, isLoggedIn, isFromDeeplink)

/** Tells the server the consent screen was answered. */
internal suspend fun UserRepository.saveConsentAccepted(regionCode: String, consentVersion: String, isLoggedIn: Boolean?, isFromDeeplink: Boolean?) =
    sendConsentScreenEvent("CONSENT_SCREEN_ACCEPTED", regionCode, consentVersion, isLoggedIn, isFromDeeplink)

private suspend fun UserRepository.sendConsentScreenEvent(
    eventType: String,
    regionCode: String,
    consentVersion: String,
    isLoggedIn: Boolean?,
    isFromDeeplink: Boolean?,
) {
    // The two flags are added only when known, so the server can tell "not given" (key absent)
    // from false.
    val data = buildJsonObject {
        put("region_code", regionCode)
        put("consent_version", consentVersion)
        isLoggedIn?.let { put("is_logged_in", it) }
        isFromDeeplink?.let { put("is_from_deeplink", it) }
    }
    // Instant.toString gives an ISO-8601 UTC timestamp, and the device's time zone id is sent
    // alongside it so the local time can be recovered.
    val event = TrackingEventRequest(eventType, data, Instant.now().toString(), TimeZone.getDefault().id)
    try {
        // Any exception from the call is logged and swallowed, so callers return normally whether
        // or not the event was delivered.
        apiService.sendAnonymousConsentEvents(ConsentScreenEventRequest(listOf(event)))
    } catch (e: Exception) {
        // The event is informational; the consent itself is stored on the device.
        Logger2.log(e)
    }
}
