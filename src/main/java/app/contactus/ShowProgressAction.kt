package app.contactus

import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

/**
 * Action that calls showProgress(true) on the activity each time it is invoked.
 */
class ShowProgressAction(private val activity: ContactUsActivity) : () -> Unit {
    override fun invoke() {
        activity.showProgress(true)
    }
}
