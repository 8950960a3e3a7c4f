/*
 * Listens to MotionLayout transitions and, on each progress change, asks the activity to load the
 * remaining FAQ entries until the activity's allFaqsLoaded flag is set. The start, completed and
 * trigger callbacks do nothing.
 */
package app.manufacturer.details

import androidx.constraintlayout.motion.widget.MotionLayout
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.Item

class FaqTransitionListener(
    private val activity: ManufacturerItemDetailsActivity,
    private val item: Item
) : MotionLayout.TransitionListener {

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
        // allFaqsLoaded becomes true once the last FAQ view has been seen, after which progress
        // changes no longer trigger loads.
        if (!activity.allFaqsLoaded) {
            val manufacturerInformation = item.information.manufacturerInformation
            activity.loadRemainingFaqs(manufacturerInformation?.faqList)
        }
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {

    }

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {

    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {

    }
}
