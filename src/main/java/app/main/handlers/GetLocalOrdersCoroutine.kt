/*
 * Loads locally stored orders from the order repository and posts them, wrapped in a Resource, to
 * ordersResult. If loading fails, it returns without posting.
 */
package app.main.handlers

import com.app.tgtg.activities.main.MainActivityViewModel
import common.Resource

suspend fun MainActivityViewModel.getLocalOrders() {
    val stateFlowResult = try {
        orderRepository.getLocalOrders()
    } catch (e: Throwable) {
        return
    }
    try {
        ordersResult.postValue(Resource(stateFlowResult))
    } catch (e: Throwable) {
    }
}
