/*
 * Implements several callback interfaces in one class. Each method casts `target` to the type its
 * callback needs, and `kind` only picks the receiver for text changes. The callbacks reset a
 * metrics store, launch a resolution intent, react to activity result 1002, begin a SQLite
 * transaction, copy a task outcome into a `TaskCompletionSource` and complete with null. A target
 * of the wrong type throws `ClassCastException` when the callback runs, so each instance must be
 * built with the target its registered callback expects.
 */
package com.adyen.checkout.bcmc

import com.adyen.checkout.card.ui.AddressFormInput
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import ne.PendingIntentHelper

class BcmcCallbackAdapter(
    val kind: Int,
    val target: Any?,
) : AdyenTextInputEditText.Listener,
    androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>,
    wf.OnFailureListener,
    ce.CriticalSectionGuard.CriticalSection,
    wf.Continuation,
    wf.OnCompleteListener {
    override fun execute(): Any? {
        (target as ae.EventUploader).metricsStore.reset()
        return null
    }

    override fun onFailure(exception: Exception) {
        val activity = target as android.app.Activity
        // Only `ResolvableApiException` is acted on; any other exception is ignored.
        when (exception) {
            is com.google.android.gms.common.api.ResolvableApiException -> try {
                val pending = exception.b.e
                if (pending != null) {
                    PendingIntentHelper.checkNotNull(pending)
                    // Request code 222 is the code the activity's result handler receives for this
                    // resolution; fill-in intent, flags and masks are null or zero.
                    activity.startIntentSenderForResult(
                        pending.getIntentSender(),
                        222,
                        null,
                        0,
                        0,
                        0,
                    )
                }
            } catch (_: android.content.IntentSender.SendIntentException) {
                // A `SendIntentException` ends the handler with no retry or report.
                return
            }
        }
    }

    override fun onActivityResult(result: androidx.activity.result.ActivityResult) {
        val activity = target as com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
        val code = result.resultCode
        // Only result code 1002 acts, and the finishing and destroyed checks keep a closing
        // activity from being touched.
        if (code == 1002 && !activity.isFinishing && !activity.isDestroyed) {
            // The result is set before the back press, so it is already in place if that press
            // closes the activity.
            activity.setResult(1002)
            activity.viewModel.finishRequested = true
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    fun beginTransaction(): Any? {
        val db = target as android.database.sqlite.SQLiteDatabase
        db.beginTransaction()
        return null
    }

    override fun then(g: wf.Task<*>?): Any? {
        val ms = target as wf.TaskCompletionSource<Any?>
        // Copies the outcome: a successful task passes its result on. A failed task passes its
        // exception on, and `requireNonNull` throws if that exception is null.
        val successful = g!!.isSuccessful()
        if (successful) {
            ms.setResult(g.getResult())
        } else {
            val ex: Exception? = g.getException()
            java.util.Objects.requireNonNull(ex)
            ms.setException(ex)
        }
        return null
    }

    override fun onComplete(g: wf.Task<*>?) {
        val lock = target as
            com.google.firebase.messaging.g0_2.a_2
        lock.b.setResult(null)
    }

    override fun onTextChanged(text: android.text.Editable?) {
        // Kind 0 sends the text to `BcmcView`, and any other value sends it to `AddressFormInput`.
        when (kind) {
            0 -> BcmcView.b(target as BcmcView, text)
            else -> AddressFormInput.h(target as AddressFormInput, text)
        }
    }
}
