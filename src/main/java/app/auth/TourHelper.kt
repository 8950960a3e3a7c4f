/*
 * Holds no state of its own: step reads and writes AppPreferences directly, so every instance sees
 * the same step, and 6 means finished.
 */
package app.auth

import app.prefs.AppPreferences

/**
 * The onboarding tour of the discover screen: steps 1 (not started) to 6 (finished), kept per
 * user in [AppPreferences].
 */
class TourHelper {

    var step: Int
        get() = AppPreferences.onboardingStep
        set(value) {
            AppPreferences.onboardingStep = value
        }

    val isFinished: Boolean
        get() = step == 6
}
