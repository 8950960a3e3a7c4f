/*
 * Suspending block, run in a coroutine scope, that records one FAQ entry as seen once it is still
 * visible after 300 ms. It reads and changes shared state held by the activity: the seenFaqItems
 * event ids, the loadedFaqIndices collection of checks in progress, currentFaqIndex and
 * allFaqsLoaded. Seeing the last FAQ view also detaches the listeners that keep loading FAQs.
 */
package app.manufacturer.details

import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.manufacturer.ItemDetailsFaqItem
import id.ViewExtensions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import logging.Logger2

class FaqSeenCoroutine(
    private val faqList: List<ItemDetailsFaqItem>,
    private val index: Int,
    private val activity: ManufacturerItemDetailsActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Throws IndexOutOfBoundsException if index is outside faqList, so the caller must pass a
        // valid position.
        val item = faqList[index]
        // Skips entries whose event id is already recorded or that are off screen right now.
        if (activity.seenFaqItems.contains(item.eventId) || !activity.isFaqItemVisible(index)) {
            return
        }
        // Marks the index as under check; it is removed again at the end whether or not the entry
        // was counted.
        if (!activity.loadedFaqIndices.contains(index)) {
            activity.loadedFaqIndices.add(index)
        }
        // the item only counts as seen if it is still visible after a short delay
        delay(300L)
        if (activity.isFaqItemVisible(index)) {
            // Seeing the last FAQ view ends tracking: the post-collapse scroll listener and the
            // MotionLayout's transition listener are both removed.
            if (index == activity.faqItemViews.size - 1) {
                Logger2.debug("Setting all FAQ items seen")
                activity.allFaqsLoaded = true
                activity.binding.motionLayoutMnu.viewTreeObserver.removeOnScrollChangedListener(activity.postCollapseListener)
                activity.binding.motionLayoutMnu.setTransitionListener(null)
            }
            // currentFaqIndex only moves forward; for example, seeing index 2 after index 4 leaves
            // it at 4.
            if (index > activity.currentFaqIndex) {
                activity.currentFaqIndex = index
            }
            if (ViewExtensions.isNotNullOrEmpty(faqList) && faqList.size > index) {
                val eventId = faqList[index].eventId
                // Entries with a missing or empty event id are never recorded.
                if (!eventId.isNullOrEmpty()) {
                    val seenEventIds = activity.seenFaqItems
                    if (!seenEventIds.contains(faqList[index].eventId)) {
                        Logger2.debug("adding seen index: $index")
                        val newEventId = faqList[index].eventId
                        if (newEventId != null) {
                            seenEventIds.add(newEventId)
                        }
                    }
                }
            }
        }
        activity.loadedFaqIndices.remove(index)
    }
}
