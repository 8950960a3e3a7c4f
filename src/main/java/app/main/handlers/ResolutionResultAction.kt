package app.main.handlers

import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateInfo as UpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions as UpdateOptions
import com.app.tgtg.activities.main.MainActivity

/**
 * Starts the update flow with request code 1269 when the update info
 * reports availability 2 and has an intent for update type 0.
 */
class ResolutionResultAction(
    private val activity: MainActivity
) : (UpdateInfo) -> Unit {
    
    override fun invoke(result: UpdateInfo) {
        // Any other availability value does nothing, with no callback or log.
        if (result.updateAvailability() == 2) {
            // Skips the flow when no intent exists for update type 0, the same type passed to
            // startUpdateFlowForResult.
            if (result.isUpdateTypeAllowed(UpdateOptions.defaultOptions(0))) {
                try {
                    // The listener is registered before the flow starts, so it is in place when
                    // the flow begins.
                    activity.appUpdateManager.registerListener(activity)
                    activity.appUpdateManager.startUpdateFlowForResult(result, 0, activity, 1269)
                } catch (e: IntentSender.SendIntentException) {
                    // A failed launch is only printed; the registered listener stays registered.
                    e.printStackTrace()
                }
            }
        }
    }
}
