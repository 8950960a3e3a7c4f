/*
 * Syncs the repository's time skew, then relaunches a refresh of any loaded order in the view
 * model scope.
 */
package app.orderview

import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.orderview.OrderViewModel
import kotlinx.coroutines.launch

suspend fun OrderViewModel.updateTimeSkew() {
    orderRepository.syncTimeSkew()
    orderLiveData.value?.let { order ->
        viewModelScope.launch {
            refreshOrder(order)
        }
    }
}
