/*
 * Records the prompt time for the given channel, then opens the opt-in screen by class name. The
 * type and the re-opt-in context travel as extras.
 */
package app.main.handlers

import android.content.Intent
import app.optin.OptInMode
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import config.AppConfig

/**
 * Asks the user again for an opt-in they have not given: [type] "newsletter" or "push". The opt-in
 * screen opens in re-opt-in mode and the time is recorded, so the prompt waits its days before it
 * can come again. Nothing opens once the home screen is going away.
 */
class ReOptInPromptRunnable(private val activity: MainActivity, private val type: String) : Runnable {
    override fun run() {
        // Returning here also skips the timestamp, so a prompt stopped this way is not counted.
        if (activity.isFinishing) {
            return
        }
        val now = System.currentTimeMillis()
        // Any type other than "newsletter" counts as push.
        if (type == "newsletter") {
            AppConfig.setEmailReOptInTimestamp(now)
        } else {
            AppConfig.setPushReOptInTimestamp(now)
        }
        // By name, as the opt-in screen belongs to the login flow.
        val intent = Intent().setClassName(activity, "com.app.tgtg.activities.login.optin.OptInActivity")
        intent.putExtra("OPT_IN_TYPE", type)
        intent.putExtra("OPT_IN_CONTEXT", OptInMode.REOPTIN)
        activity.startActivity(intent)
        // This runs right after startActivity, so the new screen slides up while this one stays in
        // place.
        activity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
    }
}
