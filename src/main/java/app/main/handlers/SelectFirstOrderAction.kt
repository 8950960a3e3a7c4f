/*
 * Takes the first order, stores it as currentOrder, and cancels it in a viewModelScope coroutine
 * on the IO dispatcher. isDialogPending is cleared without waiting for the cancel to finish. An
 * empty list makes orders[0] throw before any state changes.
 */
package app.main.handlers

import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.Order
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectFirstOrderAction(private val activity: MainActivity, private val orders : List<Order>) : () -> Unit {
    override fun invoke() {
        activity.viewModel.currentOrder = orders[0]
        val viewModel = activity.viewModel
        val order = orders[0]
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.cancelOrder(order)
        }
        activity.viewModel.isDialogPending = false
    }
}
