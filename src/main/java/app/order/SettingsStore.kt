/*
 * Suspending key-based reads and removals, plus event upserts, for a settings backend.
 */
package app.order

import model.AppEvent

interface SettingsStore {

    suspend fun fetch(key: String): String?

    suspend fun remove(key: String)

    suspend fun upsert(event: AppEvent)
}
