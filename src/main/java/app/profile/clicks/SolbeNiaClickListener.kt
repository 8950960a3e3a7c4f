/*
 * Opens SolbeNiaActivity from the profile screen with a right-to-left slide transition.
 */
package app.profile.clicks

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaActivity

class SolbeNiaClickListener(val activity: ProfileActivity): (View) -> Unit
{
    override fun invoke(view: View) {
        activity.apply {
            val intent = Intent(this, SolbeNiaActivity::class.java)
            // SHOW_UNLOCK_SUCCESS is passed explicitly as false, so the opened screen receives the
            // key set to false when entered from this click.
            intent.putExtra("SHOW_UNLOCK_SUCCESS", false)
            startActivity(intent)
            overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        }
    }
}
