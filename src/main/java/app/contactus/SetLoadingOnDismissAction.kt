package app.contactus

import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

/**
 * Action that calls setLoading(true) on the activity each time it is invoked.
 */
class SetLoadingOnDismissAction(private val activity: ContactUsActivity) : () -> Unit {
    override fun invoke() {
        activity.setLoading(true)
    }
}
