/*
 * One class serves as many unrelated single-method callbacks, and each method casts the shared
 * target to the type it needs, so a target that does not match the interface in use fails with a
 * ClassCastException when the call arrives. Only the activity-result callback reads kind: kind 1
 * returns a picked file to a web view's file chooser, and every other kind handles a
 * notification-permission result. The other methods forward card text edits, register crash
 * reporting with an analytics connector, report the outcome of enqueuing a crash report, and adapt
 * calls to target functions.
 */
package com.adyen.checkout.card

import android.app.Activity
import android.net.Uri
import android.text.Editable
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import app.mystore.WebViewFragment
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.c0_2
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import jd.p_2
import u9.DiscoverItem
import u9.ItemSubAdapter
import config.AppConfig

/** Shared callback implementation; [kind] selects the activity result handler. */
class CardCallbacks(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : AdyenTextInputEditText.Listener,
    ActivityResultCallback<Any?>,
    se.a_2<Any?>,
    lf.b_2.d_2,
    p_2.c_2<Any?, Any?>,
    ce.a_2.a_3,
    ej.a_2.a_3<Any?>,
    wf.a_2<Any?, Any?>,
    wf.f_2<Any?, Void>,
    lf.b_2.f_2
{
    // The card view is taken from target, so this listener must be built with a CardView.
    override fun onTextChanged(editable: Editable) = CardView.d(target as CardView, editable)

    // The result type depends on kind: it is an ActivityResult for kind 1 and a Boolean grant flag
    // for every other kind.
    override fun onActivityResult(result: Any?) {
        when (kind) {
            1 -> {
                val fragment = target as WebViewFragment
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val callback = fragment.filePathCallback
                    if (callback != null) {
                        val data = activityResult.data
                        val dataString = data?.dataString
                        // The callback gets one URI when the result carries a data string, and
                        // null otherwise; for example, an OK result with no data intent answers
                        // null.
                        callback.onReceiveValue(if (dataString != null) arrayOf(Uri.parse(dataString)) else null)
                    }
                } else {
                    // A non-OK result still answers the pending callback with null, so the chooser
                    // request is completed rather than left open.
                    val callback = fragment.filePathCallback
                    if (callback != null) {
                        callback.onReceiveValue(null)
                    }
                }
            }
            else -> {
                val activity = target as NotificationSettingsActivity
                val granted = result as Boolean
                // A denial with no rationale to show is the case Android reports after the user
                // has refused for good, so only that case sets the stored flag; a grant never
                // clears it.
                if (!granted && !ActivityCompat.shouldShowRequestPermissionRationale(
                        activity, "android.permission.POST_NOTIFICATIONS")) {
                    AppConfig.putBoolean(AppConfig.appsettings, "notificationPermissionPermanentlyDenied", true)
                }
                // The screen refreshes its permission state on every result, granted or not.
                activity.updatePermissionState()
            }
        }
    }

    override fun a(): Any? = (target as be.c_2).g()

    // The two arguments are passed, in order, to the function held in target.
    override fun accept(o: Any?, o1: Any?) {
        val callback = target as Function2<DiscoverItem, ItemSubAdapter, Any?>
        callback.invoke(o as DiscoverItem, o1 as ItemSubAdapter)
    }

    override fun g(f: nf.f_2) {
        // No action needed.
    }

    // The connector is registered under the "clx" origin first and under "crash" only if that
    // returns null. On success, events queued in registrar.c are replayed into the new breadcrumb
    // source, and the new source and receiver are then installed on both the listener and the
    // registrar while the registrar's lock is held.
    override fun h(provider: ej.b_2<Any?>) {
        val registrar = target as gi.a_2
        val logger = androidx.databinding.a_2.e
        logger.o("AnalyticsConnector now available.")
        val connector = provider.get() as bi.a_2
        val eventLogger = ii.e_2(connector)
        val listener = gi.b_2()
        // A null handle means the connector refused the listener for that origin.
        var handle = connector.a("clx", listener)
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                    null)
            }
            handle = connector.a("crash", listener)
            if (handle != null) {
                Log.w("FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null)
            }
        }
        if (handle != null) {
            logger.o("Registered Firebase Analytics listener.")
            val breadcrumbSource = ii.d_2()
            val eventReceiver = ii.c_2(eventLogger, TimeUnit.MILLISECONDS)
            synchronized(registrar) {
                for (pending in registrar.c as ArrayList<ji.a_2>) {
                    breadcrumbSource.b(pending)
                }
                listener.b = breadcrumbSource
                listener.a = eventReceiver
                registrar.b = breadcrumbSource
                registrar.a = eventReceiver
            }
        } else {
            logger.u("Could not register Firebase Analytics listener; a listener is already registered.", null)
        }
    }

    // Returns true only when the task succeeded. A report file that cannot be deleted is only
    // logged and still counts as enqueued.
    override fun f(task: wf.g<Any?>): Any? {
        val enqueued: Boolean
        if (task.n()) {
            val report = task.j() as ki.c0_2
            val logger = androidx.databinding.a_2.e
            logger.o("Crashlytics report successfully enqueued to DataTransport: " + report.c())
            val file = report.b()
            if (file.delete()) {
                logger.o("Deleted report file: " + file.path)
            } else {
                logger.u("Crashlytics could not delete report file: " + file.path, null)
            }
            enqueued = true
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.i())
            enqueued = false
        }
        return enqueued
    }

    // The target must be a String, and it is passed to FirebaseMessaging.i with the argument.
    override fun d(o: Any?): wf.g<Void> = FirebaseMessaging.i(target as String, o as c0_2)
}
