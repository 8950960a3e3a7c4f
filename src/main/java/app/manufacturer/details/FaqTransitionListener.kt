package app.manufacturer.details

import androidx.constraintlayout.motion.widget.MotionLayout
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.Item

class FaqTransitionListener(
    private val activity: ManufacturerItemDetailsActivity,
    private val item: Item
) : MotionLayout.h_2 {

    /**
     * Every transition change rechecks which FAQs are visible until all are loaded.
     */
    override fun a(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
        if (!activity.allFaqsLoaded) {
            val manufacturerInformation = item.information.manufacturerInformation
            activity.updateSeenFaqItems(manufacturerInformation?.faqList)
        }
    }

    override fun b(currentId: Int, motionLayout: MotionLayout?) {

    }

    override fun c(motionLayout: MotionLayout?, startId: Int, endId: Int) {

    }

    override fun d(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {

    }
}
