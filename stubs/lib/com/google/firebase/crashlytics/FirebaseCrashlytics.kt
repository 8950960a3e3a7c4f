/*
 * Stand-in for Firebase Crashlytics, which is not served here and needs its vendor's server: it
 * keeps what the app reports in memory (the user id, whether collection is on, the recorded
 * exceptions) and sends nothing.
 */
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    var userId: String = ""
        private set

    var collectionEnabled: Boolean = false
        private set

    val recordedExceptions: MutableList<Throwable> = mutableListOf()

    fun setUserId(identifier: String) {
        userId = identifier
    }

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    fun recordException(throwable: Throwable) {
        if (collectionEnabled) {
            recordedExceptions.add(throwable)
        }
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
