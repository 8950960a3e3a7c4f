/*
 * On a click, reports the verify-email action to the view model, then opens EditDataActivity with
 * the email field as the DATA extra, using a right-to-left slide animation.
 */
package app.discover2

import android.app.Activity
import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import profile.ProfileField

internal class EditEmailClickLambda(private val f: DiscoverFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        f.discoverViewModel.onVerifyEmailClicked()
        val a: Activity = f.requireActivity()
        val intent = Intent(a, EditDataActivity::class.java)
        intent.putExtra("DATA", ProfileField.EMAIL)
        a.startActivity(intent)
        // This must follow startActivity so that it applies to that transition.
        a.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
