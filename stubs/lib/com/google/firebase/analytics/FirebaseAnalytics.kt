// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served here): the app
// only switches collection on once the user has given consent; this records that switch per
// process and sends nothing anywhere.
package com.google.firebase.analytics

import android.content.Context

class FirebaseAnalytics private constructor(val context: Context) {

    /** True once collection was switched on; false again when switched off. */
    @Volatile
    var isAnalyticsCollectionEnabled: Boolean = false
        private set

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        isAnalyticsCollectionEnabled = enabled
    }

    companion object {
        @Volatile
        private var instance: FirebaseAnalytics? = null

        /** One instance per process, as the real SDK keeps, bound to the application context. */
        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics =
            instance ?: synchronized(this) {
                instance ?: FirebaseAnalytics(context.applicationContext ?: context).also { instance = it }
            }
    }
}
