/*
 * Runs one of several unrelated actions chosen by an integer kind, casting the receiver and two
 * arguments to the types that action expects, so a kind paired with values of the wrong type fails
 * with ClassCastException inside run. Kind 4 carries most of the logic. It reads cached app
 * settings from shared preferences, replaces that cache with default settings and gatekeepers,
 * optionally starts automatic event logging, then publishes a status and notifies listeners. Other
 * kinds hand their values to static helpers, or deliver an API response or a cancellation error to
 * a callback.
 */
package app.tasks2

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewParent
import androidx.fragment.app.y0_2
import appevents.ActivateAppGate
import appevents.ExecutorTask
import appevents.Executors
import appevents.SessionTracker
import autologging.ActivityLifecycle
import autologging.AutoLogger
import com.appsflyer.internal.AFc1wSDK
import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView
import com.facebook.FacebookException
import com.google.firebase.messaging.h_2
import crashguard.ErrorReporter
import network.ApiResponse
import network.ErrorHandlerHolder
import network.ResponseCallback
import ondevice.OnDevicePing
import org.json.JSONException
import org.json.JSONObject
import sdk.SdkCore
import sdk.SdkFlags
import settings.CallbackRegistry
import settings.FeatureManager
import settings.GatekeeperRegistry
import settings.LoginPermissions
import settings.Utility
import app.sqlite.SQLiteQuery
import tasks.TaskCompletionSource
import java.io.IOException

/**
 * What receiver, argument1 and argument2 mean depends on kind; all four are set once at
 * construction and exposed to Java as plain fields.
 */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument1: Any?,
    @JvmField val argument2: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val database = receiver as QueryInterceptorDatabase
                val query = argument1 as SQLiteQuery
                val bindArgsCache = argument2 as QueryInterceptorProgram
                query.getSql()
                // This path always ends in a NullPointerException.
                throw NullPointerException()
            }
            1 -> {
                val database = receiver as QueryInterceptorDatabase
                val query = argument1 as String
                val bindArgsCache = argument2 as List<*>
                // This path always ends in a NullPointerException.
                throw NullPointerException()
            }
            2 -> {
                val database = receiver as AFc1wSDK
                val throwable = argument1 as Throwable
                val fqid = argument2 as String
                AFc1wSDK.d(database, throwable, fqid)
            }
            3 -> {
                InAppMessageImmersiveBaseView.a(
                    receiver as View,
                    argument1 as InAppMessageImmersiveBaseView,
                    argument2 as ViewParent
                )
            }
            4 -> {
                val context = receiver as Context
                val settingsKey = argument1 as String
                val applicationId = argument2 as String

                // Start by trying to load cached JSON from last time.
                var fetchedAppSettings: LoginPermissions? = null
                val sharedPrefs = context.getSharedPreferences(
                    "com.facebook.internal.preferences.APP_SETTINGS",
                    Context.MODE_PRIVATE,
                )
                val settingsJSONString = sharedPrefs.getString(settingsKey, null)
                if (!Utility.isNullOrEmpty(settingsJSONString)) {
                    var settingsJSON: JSONObject? = null
                    try {
                        settingsJSON = JSONObject(checkNotNull(settingsJSONString))
                    } catch (je: JSONException) {
                        // A cached value that is not valid JSON is ignored.
                    }

                    if (settingsJSON != null) {
                        fetchedAppSettings = CallbackRegistry.parseSettings(applicationId, settingsJSON)
                    }
                }
                // The default settings are parsed for the same application id and the result is
                // discarded; this JSON, not the cached one, is what gets written back.
                val resultJSON = CallbackRegistry.defaultSettings()
                CallbackRegistry.parseSettings(applicationId, resultJSON)

                // Update the cache.
                val editor = sharedPrefs.edit()
                // The key ends up holding the default JSON on every run, whatever was cached
                // before; apply updates memory at once and writes to disk in the background.
                editor.putString(settingsKey, resultJSON.toString()).apply()

                if (fetchedAppSettings != null) {
                    val warning = fetchedAppSettings.warning
                    // The shared warned flag limits logging to the first non-empty warning seen;
                    // later runs skip the log while the flag stays set.
                    if (!CallbackRegistry.warned && warning != null && warning.length > 0) {
                        CallbackRegistry.warned = true
                        Log.w(CallbackRegistry.TAG, warning)
                    }
                }

                val resultGatekeeperJSON = GatekeeperRegistry.defaultGatekeepers()
                val applicationContext = SdkCore.getApplicationContext()
                // For applicationId "123" the key is the fixed prefix followed by ".123", so each
                // app id gets its own entry.
                val key = String.format("com.facebook.internal.APP_GATEKEEPERS.%s", applicationId)
                applicationContext.getSharedPreferences(
                    "com.facebook.internal.preferences.APP_GATEKEEPERS",
                    Context.MODE_PRIVATE
                ).edit().putString(key, resultGatekeeperJSON.toString()).apply()
                GatekeeperRegistry.parse(applicationId, resultGatekeeperJSON)

                val loggingContext = SdkCore.getApplicationContext()
                val loggingAppId = SdkCore.getApplicationId()
                // This block runs only with the auto-logging flag on; a non-Application context
                // yields just the warning below, and in both cases the status update still
                // follows.
                if (SdkFlags.isAutoLoggingEnabled()) {
                    if (loggingContext is Application) {
                        if (!SdkCore.isInitialized()) {
                            // This exception leaves run, so the status update and listener
                            // notification at the end are skipped.
                            throw FacebookException("The Facebook sdk must be initialized before calling activateApp")
                        }
                        if (!ActivateAppGate.initialized) {
                            // The executor is created lazily, and checkNotNull throws
                            // IllegalStateException if it is still null; the task is queued only
                            // while the gate is not marked initialized.
                            if (Executors.getExecutor() == null) {
                                Executors.Initializer.initialize()
                            }
                            val executor = checkNotNull(Executors.getExecutor())
                            executor.execute(ExecutorTask(0))
                        }
                        // Each later step is skipped while error reporting disables its class, and
                        // it catches and reports any Throwable, so one failing step does not stop
                        // the ones after it.
                        if (!ErrorReporter.isDisabled(SessionTracker::class.java)) {
                            try {
                                if (!SessionTracker.started.get()) {
                                    SessionTracker.start()
                                }
                            } catch (throwable: Throwable) {
                                ErrorReporter.report(SessionTracker::class.java, throwable)
                            }
                        }
                        if (!ErrorReporter.isDisabled(SdkCore::class.java)) {
                            try {
                                val appContext = loggingContext.applicationContext
                                SdkCore.getExecutor().execute(y0_2(appContext, 3, loggingAppId))
                                // The ping is queued only when the feature, the ping and its error
                                // reporting all allow it; ping failures are reported under
                                // OnDevicePing, while a failure queueing the y0_2 task skips the
                                // ping and is reported under SdkCore.
                                if (FeatureManager.isEnabled(FeatureManager.Feature.OnDeviceEventProcessing) &&
                                    OnDevicePing.isEnabled() &&
                                    !ErrorReporter.isDisabled(OnDevicePing::class.java)
                                ) {
                                    try {
                                        val pingContext = SdkCore.getApplicationContext()
                                        // The ping work runs later on the SDK executor as a
                                        // MultiActionRunnable of kind 3, given the preference name
                                        // and application id.
                                        SdkCore.getExecutor().execute(
                                            MultiActionRunnable(
                                                3,
                                                pingContext,
                                                "com.facebook.sdk.attributionTracking",
                                                loggingAppId
                                            )
                                        )
                                    } catch (throwable: Throwable) {
                                        ErrorReporter.report(OnDevicePing::class.java, throwable)
                                    }
                                }
                            } catch (throwable: Throwable) {
                                ErrorReporter.report(SdkCore::class.java, throwable)
                            }
                        }
                        ActivityLifecycle.start(loggingContext, loggingAppId)
                    } else {
                        Log.w(
                            AutoLogger.TAG,
                            "Automatic logging of basic events will not happen, because FacebookSdk.getApplicationContext() " +
                                    "returns object that is not instance of android.app.Application. Make sure you call " +
                                    "FacebookSdk.sdkInitialize() from Application class and pass application context."
                        )
                    }
                }
                // The status depends only on whether the registry holds this application id at
                // this point, not on whether cached settings were found; listeners are notified
                // after it is set.
                CallbackRegistry.status.set(
                    if (CallbackRegistry.registered.containsKey(applicationId)) CallbackRegistry.Status.SUCCESS
                    else CallbackRegistry.Status.ERROR
                )
                CallbackRegistry.notifyListeners()
            }
            5 -> {
                val service = receiver as h_2
                val intent = argument1 as Intent
                val data = argument2 as TaskCompletionSource<*>
                h_2.b(service, intent, data)
            }
            else -> {
                // Any kind other than 0 to 5 lands here, for example kind 6 or -1, and expects a
                // callback holder, a response callback and an ApiResponse.
                val callbackHolder = receiver as ErrorHandlerHolder.RetryCallbackHolder.ErrorHandlerCallback<Any>
                val errorReporter = argument1 as ResponseCallback<Any>
                val response = argument2 as ApiResponse<Any>
                val callInfo = callbackHolder.holder
                val cancellation = callInfo.cancellation
                // Cancellation is checked when the task runs, not when it was posted, so a cancel
                // in between turns the response into onError with an IOException whose message is
                // Canceled.
                if (cancellation.isCanceled) {
                    errorReporter.onError(callInfo, IOException("Canceled"))
                } else {
                    errorReporter.onSuccess(callInfo, response)
                }
            }
        }
    }
}
