/*
 * Writes the given timestamp under the heartbeat key into a caller-supplied preferences editor.
 */
package app.repository

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveHeartbeatCoroutine(
    private val timestamp: Long,
) {
    suspend fun run(editor: MutablePreferences) {
        editor[EventRepository.heartbeatKey] = timestamp
    }
}
