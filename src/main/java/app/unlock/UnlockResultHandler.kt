/*
 * Reacts to the Boolean unlock outcome. On success it closes the unlock screen: when that screen
 * is the task root it first opens SolbeNiaActivity with a success flag, and otherwise it returns
 * RESULT_OK. On failure it shows an error and stays open.
 */
package app.unlock

import android.app.Activity
import android.content.Intent
import app.auth.hideKeyboard
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.unlock.UnlockHiddenStoreActivity

/**
 * Handles unlock result and navigation.
 */
class UnlockResultHandler(
    private val activity: UnlockHiddenStoreActivity
) : (Boolean) -> Unit {
    override fun invoke(unlocked: Boolean) {
        if (unlocked) {
            // As the task root there is no earlier screen to return to, so the next one is started
            // explicitly.
            if (activity.isTaskRoot) {
                val intent = Intent(activity, SolbeNiaActivity::class.java)
                intent.putExtra("SHOW_UNLOCK_SUCCESS", true)
                activity.startActivity(intent)
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            } else {
                activity.setResult(Activity.RESULT_OK)
            }
            // Applied on both success branches just before finish, using left-to-right slides.
            activity.overridePendingTransition(
                R.anim.slide_in_from_left_to_right,
                R.anim.slide_out_from_left_to_right
            )
            hideKeyboard(activity)
            activity.finish()
        } else {
            activity.showError(R.string.unlock_hidden_store_error)
        }
    }
}
