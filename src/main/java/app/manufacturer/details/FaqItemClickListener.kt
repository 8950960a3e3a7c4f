/*
 * Handles a tap on a manufacturer FAQ entry by first recording the entry's event id in the
 * activity's clickedFaqLinks collection, then opening the entry's link in a web view if the device
 * is online, or showing a short connection-error toast if not. Every listener built for the same
 * activity writes to that one activity-owned collection.
 */
package app.manufacturer.details

import android.view.View
import android.webkit.URLUtil
import android.widget.Toast
import app.auth.isNetworkConnected
import app.navigation.ActivityNavigator
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.manufacturer.ItemDetailsFaqItem

@Suppress("UsePropertyAccessSyntax")
internal class FaqItemClickListener(
    private val activity: ManufacturerItemDetailsActivity,
    private val faqItem: ItemDetailsFaqItem
) : (View) -> Unit {
    // Remembers the FAQ event once, then opens the FAQ link when online.
    override fun invoke(view: View) {
        val clickedLinks = activity.clickedFaqLinks
        if (!clickedLinks.contains(faqItem.eventId)) {
            faqItem.eventId?.let { activity.clickedFaqLinks.add(it) }
        }
        val link = faqItem.linkUrl
        if (isNetworkConnected(activity)) {
            // While online, a null or invalid link does nothing at all, and no toast is shown in
            // that case.
            if (URLUtil.isValidUrl(link)) {
                ActivityNavigator.openWebView(
                    activity,
                    "faqItemManufacturer",
                    link,
                    R.string.item_view_description_tab_text,
                    true
                )
            }
        } else Toast.makeText(
            activity,
            R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
            Toast.LENGTH_SHORT
        ).show()
    }
}
