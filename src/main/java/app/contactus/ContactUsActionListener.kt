/*
 * Click handler that clears the contact form through the activity, whatever view was tapped.
 */
package app.contactus

import android.view.View
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import kotlin.jvm.internal.Lambda

class ContactUsActionListener(val activity: ContactUsActivity) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        activity.clearForm()
    }
}
