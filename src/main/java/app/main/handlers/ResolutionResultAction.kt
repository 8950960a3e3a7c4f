package app.main.handlers

import android.content.IntentSender
import appupdate.UpdateInfo
import appupdate.UpdateOptions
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
        if (result.availability == 2) {
            // Skips the flow when no intent exists for update type 0, the same type passed to
            // startUpdateFlowForResult.
            if (result.intentFor(UpdateOptions.forType(0)) != null) {
                try {
                    // The listener is registered before the flow starts, so it is in place when
                    // the flow begins.
                    activity.updateManager.registerListener(activity)
                    activity.updateManager.startUpdateFlowForResult(result, 0, activity, 1269)
                } catch (e: IntentSender.SendIntentException) {
                    // A failed launch is only printed; the registered listener stays registered.
                    e.printStackTrace()
                }
            }
        }
    }
}
