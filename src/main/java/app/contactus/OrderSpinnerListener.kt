/*
 * Click handler that opens the activity's spinner with the order-spinner title and the value 3,
 * whatever view was tapped.
 */
package app.contactus

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import kotlin.jvm.internal.Lambda

class OrderSpinnerListener(val activity: ContactUsActivity) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        activity.showSpinner(R.string.contact_us_order_spinner_title, 3)
    }
}
