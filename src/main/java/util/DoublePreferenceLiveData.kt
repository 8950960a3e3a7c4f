/*
 * Uses the same observer-driven listener lifecycle as ContextLocaleHelper. Writers must store the
 * value with putLong(key, d.toRawBits()), because getLong throws ClassCastException on a value of
 * another type.
 */
package util

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * LiveData of one Double preference stored as the raw bits of the double in a Long (the way the
 * custom radius is saved); [defaultBits] is used when nothing is stored. It follows later writes to
 * the key while it has active observers.
 */
class DoublePreferenceLiveData(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultBits: Long
) : LiveData<Double>() {

    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        if (changedKey == key) {
            value = read()
        }
    }

    /**
     * fromBits reverses toRawBits exactly. For example 2.5 round-trips unchanged, with none of the
     * rounding a Float would add.
     */
    private fun read(): Double = Double.fromBits(preferences.getLong(key, defaultBits))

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
