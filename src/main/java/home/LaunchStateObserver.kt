/*
 * Handles the pair from the orders check. The first list holds the active orders and the second
 * the orders whose collection time changed.
 */
package home

import androidx.lifecycle.Observer
import app.main.handlers.SeeOrderAction
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.Order
import common.Resource

/**
 * The orders check of each resume: the active orders drive the order banner, and orders whose
 * collection time changed are announced once in a dialog that can open the first of them.
 */
class LaunchStateObserver(private val activity: MainActivity) : Observer<Resource<Pair<List<Order>, List<Order>>>> {
    override fun onChanged(value: Resource<Pair<List<Order>, List<Order>>>) {
        val (active, changed) = value.getContentIfNotHandled() ?: return
        activity.updateOrderBanners(active)
        val viewModel = activity.viewModel
        // isPopupShowing keeps a second dialog from opening while one is up. The first changed
        // order becomes currentOrder, and the whole changed list is copied into an ArrayList for
        // the see-order action.
        if (changed.isNotEmpty() && !viewModel.isPopupShowing) {
            viewModel.isPopupShowing = true
            viewModel.currentOrder = changed[0]
            activity.showConfirmationDialog(
                R.string.collection_changed_title,
                R.string.collection_changed_description,
                R.string.collection_changed_primary_action_see_order,
                SeeOrderAction(activity, ArrayList(changed))
            )
        }
    }
}
