// Stand-in for Firebase Cloud Messaging's client (com.google.firebase:firebase-messaging): the real one needs the
// app's Firebase project values (not in the tree) and Google's push service, which can't be had here. It hands out
// this install's push token, an id made once per run of the app, as the service would; no push is received.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    /** The push token the app registers with its backend. */
    val token: Task<String>
        get() = Tasks.forResult(installToken)

    companion object {
        private val installToken = UUID.randomUUID().toString()
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
