/*
 * No-argument action that reports the order currently held in the view model's live data as not
 * collected.
 */
package app.orderview

import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.orderview.OrderActivity
import kotlinx.coroutines.launch

/**
 * Answer "not collected" to the unredeemed-order question: the loaded order is reported as not
 * collected, and the order the server returns replaces it on screen.
 */
class UnredeemedNotCollectedAction(private val activity: OrderActivity) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        val order = viewModel.orderLiveData.value ?: return
        // Launched in viewModelScope, the call is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.setOrderNotCollected(order)
        }
    }
}
