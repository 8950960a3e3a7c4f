/*
 * Opens HowDoesItWorkActivity when the card is tapped, with IS_FROM_SIGN_UP set to false, and
 * slides it in from the right. The host must be a MarginActivity or the cast throws.
 */
package app.discover

import android.content.Intent
import android.view.View
import app.ui.flow.MarginActivity
import com.app.tgtg.R
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager

class IxneLorClickAction(private val view: DiscoverIxneLorView) : (View) -> Unit {
    override fun invoke(v: View) {
        val activity = FragmentComponentManager.findActivity(view.context) as MarginActivity
        val intent = Intent(activity, HowDoesItWorkActivity::class.java)
        intent.putExtra("IS_FROM_SIGN_UP", false)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
