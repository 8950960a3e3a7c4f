/*
 * Keeps the latest text of each key in a concurrent map, so any thread can set keys; snapshot
 * returns a copy.
 */
package app.logging

import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

/**
 * Custom keys attached to crash reports: the latest value of each key is kept for the report
 * and logged when it changes.
 */
object CrashKeys {

    private val values = ConcurrentHashMap<String, String>()

    fun set(key: String, value: Any) {
        val text = value.toString()
        // put returns the previous text, so setting the same value again logs nothing.
        if (values.put(key, text) != text) {
            Timber.d("crash key %s = %s", key, text)
        }
    }

    /** The keys and their latest values. */
    fun snapshot(): Map<String, String> = HashMap(values)
}
