/*
 * On every scroll change, asks the details activity to load the item's remaining FAQs, until the
 * activity reports allFaqsLoaded.
 */
package app.manufacturer.details

import android.view.ViewTreeObserver
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.manufacturer.ManufacturerInformation

class ManufacturerScrollListener(
    private val activity: ManufacturerItemDetailsActivity,
    private val item: Item
) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        // Loads all remaining faqs
        if (!activity.allFaqsLoaded) {
            // A missing manufacturerInformation sends null to loadRemainingFaqs, and the call is
            // still made.
            val manufacturerInformation: ManufacturerInformation? =
                item.information.manufacturerInformation
            activity.loadRemainingFaqs(
                manufacturerInformation?.faqList
            )
        }
    }
}
