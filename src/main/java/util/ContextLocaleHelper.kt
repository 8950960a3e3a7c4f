/*
 * Observation drives the preference listener: it is registered while observed and removed when
 * not. Each activation re-reads the value, so writes made in between are caught.
 */
package util

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * LiveData of one string preference: holds the stored value (or [defaultValue] when nothing is
 * stored) while it has active observers, and follows later writes to the key.
 */
class ContextLocaleHelper(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: String
) : LiveData<String>() {

    /**
     * Kept in a field because SharedPreferences holds its listeners weakly. A listener passed
     * inline could be garbage-collected.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        if (changedKey == key) {
            value = read()
        }
    }

    private fun read(): String = preferences.getString(key, defaultValue) ?: defaultValue

    override fun onActive() {
        super.onActive()
        value = read()
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
        super.onInactive()
    }
}
