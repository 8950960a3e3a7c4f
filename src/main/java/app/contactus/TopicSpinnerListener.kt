/*
 * Click handler that opens the topic spinner only when the current entry's topic has more than one
 * contact type; with zero or one, nothing happens.
 */
package app.contactus

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import kotlin.jvm.internal.Lambda

class TopicSpinnerListener(val activity: ContactUsActivity) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        val question = activity.viewModel.getEntryData()
        // The !! throws if the entry data, its topic or its contact types is null.
        val numTopics = question?.topic?.contactTypes?.size!!

        if (numTopics > 1) {
            activity.showSpinner(R.string.contact_us_topic_spinner_title, 2)
        }
    }
}
