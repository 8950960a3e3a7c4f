/*
 * Reacts to the list of new parcels. An empty list does nothing, and tooltipPending stops one
 * tooltip from being queued over another.
 */
package home

import androidx.lifecycle.Observer
import com.app.tgtg.activities.main.MainActivity

/** New parcels get their tooltip, unless another tooltip is already on its way. */
class TooltipEventObserver(private val activity: MainActivity) : Observer<List<String>> {
    override fun onChanged(value: List<String>) {
        if (value.isNotEmpty() && !activity.tooltipPending) {
            activity.showTooltip(MainActivity.TooltipType.NewDeliveryItemsForSale, 0)
        }
    }
}
