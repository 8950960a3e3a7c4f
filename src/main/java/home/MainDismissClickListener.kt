/*
 * One listener class serves two buttons, and the constructor's kind chooses which action a click
 * runs.
 */
package home

import android.view.View
import com.app.tgtg.activities.main.MainActivity

/**
 * Clicks of the home screen that close something: 0 closes the banner popup, 1 (the update
 * snackbar's action) installs the downloaded app update.
 */
class MainDismissClickListener(private val activity: MainActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Any kind other than 0 completes the app update, not just kind 1.
            0 -> activity.hideAlertBannerPopup()
            else -> activity.appUpdateManager.completeUpdate()
        }
    }
}
