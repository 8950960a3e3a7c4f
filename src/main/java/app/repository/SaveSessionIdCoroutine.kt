/*
 * Writes the given session id under the session key into a caller-supplied preferences editor.
 */
package app.repository

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveSessionIdCoroutine(
    private val sessionId: Long,
) {
    suspend fun run(editor: MutablePreferences) {
        editor[EventRepository.sessionKey] = sessionId
    }
}
