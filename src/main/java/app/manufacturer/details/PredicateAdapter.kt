/*
 * Wraps a RateableOrderFilter as a java.util.function.Predicate so it can be passed to removeIf;
 * test returns the filter's result.
 */
package app.manufacturer.details

import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrder
import java.util.function.Predicate

class PredicateAdapter(
    private val function: NpsRatingListener.RateableOrderFilter
) : Predicate<ManufacturerRateableOrder> {
    override fun test(order: ManufacturerRateableOrder): Boolean {
        return function(order)
    }
}
