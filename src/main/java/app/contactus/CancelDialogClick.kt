/*
 * Click handler that cancels whatever dialog the activity holds when the view is clicked.
 */
package app.contactus

import android.view.View
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class CancelDialogClick(private val activity: ContactUsActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.dialog.cancel()
    }
}
