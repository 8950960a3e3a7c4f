/*
 * Click handler that switches the activity's loading state off by calling setLoading with false,
 * whatever view was tapped.
 */
package app.contactus

import android.view.View
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import kotlin.jvm.internal.Lambda

class ContactUsToggleListener(val activity: ContactUsActivity) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        ContactUsActivity.setLoading(activity, false)
    }
}
