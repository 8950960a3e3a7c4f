/*
 * Action that calls the activity's refreshContactUs each time it is invoked.
 */
package app.contactus

import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class RefreshContactUsAction(private val activity: ContactUsActivity) : () -> Unit {
    override fun invoke() {
        activity.refreshContactUs()
    }
}
