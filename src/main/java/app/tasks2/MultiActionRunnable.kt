package app.tasks2

/* Imports of the cases left out below:
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import callbacks.CallbackRunnable
*/
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel
/*
import com.appsflyer.internal.AFb1zSDK
import crashguard.ErrorReporter
import executors.ExecutorHolder
import executors.ResultCallbackHolder
import ondevice.InstallEvents
import ondevice.OnDevicePing
*/
import app.sqlite.SQLiteQuery
/*
import utils.Defaults
*/

/**
 * Runnable that selects its action by kind and casts its three arguments to the types that kind
 * expects.
 */
class MultiActionRunnable(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument1: Any?,
    @JvmField val argument2: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val db = receiver as QueryInterceptorDatabase
                val query = argument1 as SQLiteQuery
                val bindArgsCache = argument2 as QueryInterceptorProgram
                query.getSql()
                // This path always ends in a NullPointerException.
                throw NullPointerException()
            }
            1 -> {
                val editDataViewModel = receiver as EditDataViewModel
                val phoneNumber = argument1 as String
                val phoneCountryCode = argument2 as String
                val userRepository = editDataViewModel.userRepository
                userRepository.currentUser().phoneNumber = phoneNumber
                userRepository.currentUser().phoneCountryCode = phoneCountryCode
            }
            /* The libraries' own tasks (AppsFlyer's, whose member the served 6.12.2 and 6.13.0 lack, the Facebook
               SDK's on-device ping, a library executor's callback task), merged in here by the shrinker; the
               served libraries run their own, so they stay out of the build:
            2 -> {
                val dataVisitorCallback = receiver as AFb1zSDK
                val app = argument1 as Context
                val intent = argument2 as Intent
                AFb1zSDK.b(dataVisitorCallback, app, intent)
            }
            3 -> {
                val context = receiver as Context
                val preferencesName = argument1 as String
                val applicationId = argument2 as String
                // Returns silently when the ping is disabled by error reporting; every other
                // failure in this branch is reported rather than thrown.
                if (ErrorReporter.isDisabled(OnDevicePing::class.java)) {
                    return
                }
                try {
                    val preferences: SharedPreferences =
                        context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
                    // The stored timestamp doubles as a first-run marker: 0, the default for a
                    // missing key, means no ping was ever stored for this app id.
                    val lastTimestamp = preferences.getLong(applicationId + "pingForOnDevice", 0)
                    if (lastTimestamp == 0L) {
                        // No ping stored yet: log the install event, then store the current time.
                        if (!ErrorReporter.isDisabled(InstallEvents::class.java)) {
                            try {
                                InstallEvents.logInstall(
                                    InstallEvents.Kind.MOBILE_APP_INSTALL,
                                    applicationId,
                                    Defaults.empty
                                )
                            } catch (throwable: Throwable) {
                                ErrorReporter.report(InstallEvents::class.java, throwable)
                            }
                        }
                        val editor = preferences.edit()
                        // The timestamp is written even when logging the install failed or was
                        // disabled, so the install event is attempted at most once per app id.
                        editor.putLong(applicationId + "pingForOnDevice", System.currentTimeMillis())
                        editor.apply()
                    }
                } catch (throwable: Throwable) {
                    ErrorReporter.report(OnDevicePing::class.java, throwable)
                }
            }
            else -> {
                val executorHolder = receiver as ExecutorHolder
                val runnable = argument1 as Runnable
                val callback = argument2 as ResultCallbackHolder.ResultCallback<Void?>
                // The wrapped runnable runs on the holder's executor, not on the calling thread.
                executorHolder.executor.execute(CallbackRunnable(
                    runnable,
                    8,
                    callback
                ))
            }
            */
        }
    }
}
