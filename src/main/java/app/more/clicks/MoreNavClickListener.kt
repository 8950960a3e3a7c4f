/*
 * Handles clicks for a More-page navigation entry chosen by the index given at construction. Index
 * 0 opens TelvaRexActivity and any other index opens HelpCenterActivity. Both slide in from the
 * right, with no network check and no result expected.
 */
package app.more.clicks

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.tabmorestuff.telvarex.TelvaRexActivity

class MoreNavClickListener(
    private val fragment: MoreStuffFragment,
    private val index: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any index other than 0, including negatives, opens the help center.
        when (index) {
            0 -> {
                fragment.requireActivity().run {
                    startActivity(Intent(this, TelvaRexActivity::class.java))
                    overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                }
            }
            else -> {
                //Support
                fragment.requireActivity().run {
                    startActivity(Intent(this, HelpCenterActivity::class.java))
                    overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                }
            }
        }
    }
}
