/*
 * Opens the contact screen from a button. When the holder has an order, the screen opens in order
 * mode with that order's id; otherwise it opens in general mode with a null id. The activity comes
 * from the button's context, and the screen slides in from the right with request code 1000.
 */
package app.discover

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import contact.Question as ContactUsCallbacks
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager

class ContactUsClickListener(
    private val button: Button,
    private val holder: AnimationConstants
) : (View) -> Unit {
    override fun invoke(v: View) {
        // The cast throws if the button's context resolves to no Activity.
        val requiredActivity = FragmentComponentManager.findActivity(button.context) as Activity
        val supportRequestData = holder.order
        val reportIssueCallbacks = ContactUsCallbacks(orderId = supportRequestData?.orderId, isOrderMode = supportRequestData != null)
        val contactUsIntent = Intent(requiredActivity, ContactUsActivity::class.java)
        contactUsIntent.putExtra("entryData", reportIssueCallbacks)
        requiredActivity.startActivityForResult(contactUsIntent, 1000)
        requiredActivity.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }
}
