// Stand-in for the Amplitude Android SDK's client (com.amplitude.api.AmplitudeClient, not served
// here): keeps the user id, the merged user properties and the events logged while not opted out,
// in memory only; nothing is uploaded.
package com.amplitude.api

import org.json.JSONObject

class AmplitudeClient {

    /** One logged event: its name and a copy of its properties. */
    class LoggedEvent(val eventType: String, val eventProperties: JSONObject)

    private val events = ArrayList<LoggedEvent>()

    /** While true every call below is ignored, as the real client does. */
    @Volatile
    var isOptedOut: Boolean = true
        private set

    @Volatile
    var userId: String? = null
        private set

    /** The user properties set so far; later values replace earlier ones under the same key. */
    val userProperties = JSONObject()

    /**
     * Nothing is kept until this gets false, since isOptedOut starts true here; the Amplitude
     * client starts opted in.
     */
    fun setOptOut(optOut: Boolean): AmplitudeClient {
        isOptedOut = optOut
        return this
    }

    fun setUserId(userId: String?): AmplitudeClient {
        if (!isOptedOut) {
            this.userId = userId
        }
        return this
    }

    fun setUserProperties(properties: JSONObject?) {
        if (isOptedOut || properties == null) {
            return
        }
        synchronized(userProperties) {
            properties.keys().forEach { key -> userProperties.put(key, properties.opt(key)) }
        }
    }

    fun logEvent(eventType: String, eventProperties: JSONObject?) {
        if (isOptedOut) {
            return
        }
        synchronized(events) {
            events.add(LoggedEvent(eventType, JSONObject(eventProperties?.toString() ?: "{}")))
            // Bounded, oldest first out: only the recent events are kept.
            if (events.size > MAX_EVENTS) {
                events.removeAt(0)
            }
        }
    }

    /** The events logged so far (at most the last MAX_EVENTS), oldest first. */
    fun loggedEvents(): List<LoggedEvent> = synchronized(events) { events.toList() }

    companion object {
        const val MAX_EVENTS = 200
    }
}
