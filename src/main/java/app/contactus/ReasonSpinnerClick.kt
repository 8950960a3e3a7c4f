package app.contactus

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

/**
 * Click handler for the reason spinner; opens the picker with the spinner title and the value 1
 * (reasons).
 */
class ReasonSpinnerClick(private val activity: ContactUsActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.showSpinner(R.string.contact_us_reason_spinner_title, 1)
    }
}
