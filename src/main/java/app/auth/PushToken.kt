/*
 * Turns the Firebase Messaging token task into a suspending call. The completion listener resumes
 * the coroutine with the token on success. On failure it throws the task's exception, or an
 * IllegalStateException when the task carries none.
 */
package app.auth

import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** The device's current push token from Firebase Messaging; fails when the token cannot be had. */
suspend fun fetchPushToken(): String? = suspendCancellableCoroutine { continuation ->
    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
        if (task.isSuccessful) {
            continuation.resume(task.result)
        } else {
            continuation.resumeWithException(task.exception ?: IllegalStateException("No push token"))
        }
    }
}
