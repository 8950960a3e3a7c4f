/*
 * An in-memory, thread-safe map whose values are lost when the process ends.
 */
package tour

import java.util.concurrent.ConcurrentHashMap
import timber.log.Timber

/**
 * Values of the Discover tour kept for crash reports (e.g. "onboardingTourStep"): the latest value
 * per key, logged when it changes.
 */
object TourPreferences {
    private val values = ConcurrentHashMap<String, Int>()

    fun saveInt(key: String, value: Int) {
        // put returns the previous value, which is null on the first save, so a first save or a
        // change logs. Example: saving 2 twice logs once.
        if (values.put(key, value) != value) {
            Timber.d("%s = %d", key, value)
        }
    }

    fun getInt(key: String, default: Int): Int = values[key] ?: default
}
