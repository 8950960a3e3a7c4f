/*
 * Handles the NPS rating cards in the fragment's list. Closing a card at a position sends its
 * rating with fixed overall, service and content scores of 5 and logs two analytics events. It
 * also drops the matching order from the rateable orders, saves that list, and removes the card,
 * plus the placeholder row once no cards remain. A rating change stores the updated item in both
 * the fragment's ratingItems and the adapter's npsItems.
 */
package app.manufacturer.details

import manufacturers.FragmentManufacturer
import analytics.AnalyticsEvent
import androidx.activity.h_2
import app.nps.rating.NpsItem
import app.nps.rating.NpsRatingViewCallback
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrder
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList
import com.app.tgtg.model.remote.order.NpsRating
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.Rating
import config.AppConfig
import com.app.tgtg.activities.main.fragments.manufacturers.saveRateableOrders
import id.ViewExtensions

class NpsRatingListener(
        private val fragment: FragmentManufacturer,
        private val rateableOrders: ArrayList<ManufacturerRateableOrder>?
) : NpsRatingViewCallback {

    override fun onClose(position: Int) {
        // Guards against a position past ratingItems. When the guard fails, sending and analytics
        // are skipped, but the order list is still saved and the adapter still updated below.
        if (fragment.ratingItems.size > position) {
            fragment.model().sendNpsRating(
                    fragment.ratingItems[position].orderId,
                    OrderRatingItem(
                            overall = Rating(5),
                            service = Rating(5),
                            content = Rating(5),
                        npsRating = NpsRating(rating = this@NpsRatingListener.fragment.ratingItems[position].rating, feedback = this@NpsRatingListener.fragment.ratingItems[position].feedback)),
            )
            fragment.model().analytics.trackEvent(AnalyticsEvent.ACTION_CLOSE_NPS, mapOf(
                "Source" to "Delivery_Tab",
                "Step" to h_2.a(fragment.ratingItems[position].viewState),
                "Order_Id" to fragment.ratingItems[position].orderId
            ))
            fragment.model().analytics.trackEvent(AnalyticsEvent.SCREEN_NPS_SURVEY, mapOf(
                "Source" to "Delivery_Tab",
                "Step" to h_2.a(fragment.ratingItems[position].viewState),
                "Order_Id" to fragment.ratingItems[position].orderId
            ))
            // Removes every stored order whose id matches the closed card, so the list saved below
            // no longer holds it.
            rateableOrders?.removeIf(PredicateAdapter(RateableOrderFilter(fragment, position)))
        }

        // Runs even when rateableOrders is null, saving a list wrapper around null.
        AppConfig.saveRateableOrders(ManufacturerRateableOrderList(rateableOrders))
        with(fragment.itemAdapter) {
            npsItems?.apply {
                // Removes the card only for an index in range; for example, position 3 with two
                // cards is ignored.
                if(position >= 0 && position < size) {
                    removeAt(position)
                }
            }

            // remove placeholder if nps items were completely removed
            if(npsItems!!.isEmpty() && ViewExtensions.isNotNullOrEmpty(items)) {
                // View type 5 is the single row that RatingListLoadHandler adds for the NPS cards;
                // it is dropped only when it is the first row.
                if ((items?.get(0)?.viewType ?: 0) == 5) {
                    items?.removeAt(0)
                }
            }

            notifyDataSetChanged()
        }
    }

    /**
     * Marks the item as shown and writes it to the same position in both lists; npsIndex records
     * the card that changed last.
     */
    override fun onRatingChanged(item: NpsItem, position: Int) {
        item.itemShown = true
        fragment.ratingItems[position] = item
        fragment.itemAdapter.npsItems?.set(position, item)
        fragment.itemAdapter.npsIndex = position
    }

    /**
     * Matches orders whose id equals the order id of the rating item at index. It reads
     * ratingItems on each call, so it must run before that entry is removed.
     */
    class RateableOrderFilter(
        private val fragment: FragmentManufacturer,
        private val index: Int
    ) : Function1<ManufacturerRateableOrder, Boolean> {
        override fun invoke(order: ManufacturerRateableOrder): Boolean {
            return order.orderId == fragment.ratingItems[index].orderId
        }
    }
}
