/*
 * Shows or hides the activity's loading popup from a boolean, creating the popup on the first show
 * and reusing it later.
 */
package app.editdata.ui

import app.ui.LoadingPopup
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity

/**
 * Lambda used internally to show/hide the loading popup
 *
 * @param activity: The activity instance
 */
internal class VerifyHintToggleLambda(
    val activity: EditDataActivity
) : Function1<Boolean, Unit> {

    override fun invoke(showLoading: Boolean) {
        if (showLoading) {
            if (activity.loadingPopup == null) {
                activity.loadingPopup = LoadingPopup(activity)
            }
            activity.loadingPopup!!.showAtAnchor(activity.binding.loadingAnchor)
        } else {
            // Hiding before any show does nothing, since the popup is still null.
            activity.loadingPopup?.hideLoading()
        }
    }
}
