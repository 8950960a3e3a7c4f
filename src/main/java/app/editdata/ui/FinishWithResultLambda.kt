package app.editdata.ui

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity

/**
 * Lambda used internally to set the activity result and go back
 *
 * @param activity: The activity instance
 */

internal class FinishWithResultLambda(
    val activity: EditDataActivity
) : Function1<Boolean, Unit> {

    override fun invoke(saveSuccess: Boolean) {
        // Skips result and navigation once the activity is finishing or destroyed, so late
        // callbacks do nothing.
        if (activity.isFinishing || activity.isDestroyed) return
        // The result code is 1004 whatever saveSuccess holds; the flag is never read.
        activity.setResult(1004)
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
