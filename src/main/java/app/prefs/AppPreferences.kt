/*
 * Stores the onboarding tour step and timestamp in the user settings preferences. Each key is the
 * current user's key prefix plus a fixed suffix, so every user has a separate step and timestamp.
 */
package app.prefs

import android.content.SharedPreferences
import config.AppConfig

/**
 * The per-user preferences of the onboarding tour on the discover screen: the step the tour has
 * reached (1 = not started, 6 = finished) and when it first moved past step 1.
 */
object AppPreferences {

    private const val TOUR_STEP = "_onboardingTourStep"
    private const val TOUR_TIMESTAMP = "_onboardingTourTimeStamp"

    fun getPreferences(): SharedPreferences = AppConfig.usersettings

    var onboardingStep: Int
        get() = getPreferences().getInt(PrefsKeys.withUserPrefix(StringBuilder(), TOUR_STEP), 1)
        set(value) {
            // apply writes to disk asynchronously, but the next read sees the new value at once.
            getPreferences().edit().putInt(PrefsKeys.withUserPrefix(StringBuilder(), TOUR_STEP), value).apply()
        }

    /** Time in ms when the tour first moved past step 1, or 0 when it has not. */
    fun getTourTimestamp(): Long =
        getPreferences().getLong(PrefsKeys.withUserPrefix(StringBuilder(), TOUR_TIMESTAMP), 0L)
}
