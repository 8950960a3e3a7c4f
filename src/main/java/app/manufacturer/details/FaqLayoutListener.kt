/*
 * Waits for the first layout pass of the given MotionLayout, then asks the activity to load the
 * remaining FAQ entries from the item's manufacturer information, passing null when that
 * information is absent.
 */
package app.manufacturer.details

import android.view.ViewTreeObserver
import androidx.constraintlayout.motion.widget.MotionLayout
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.Item

class FaqLayoutListener(
    private val layout: MotionLayout,
    private val activity: ManufacturerItemDetailsActivity,
    private val item: Item
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Unregistering first makes this run once; otherwise every later layout pass would load
        // the FAQs again.
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val manufacturerInformation = item.information.manufacturerInformation
        activity.loadRemainingFaqs(manufacturerInformation?.faqList)
    }
}
