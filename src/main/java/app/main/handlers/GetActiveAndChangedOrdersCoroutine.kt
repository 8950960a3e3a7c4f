/*
 * Fetches active and changed orders from the order repository and posts them, wrapped in a
 * Resource, to ordersPairResult. If the repository call fails, it returns without posting
 * anything.
 */
package app.main.handlers

import com.app.tgtg.activities.main.MainActivityViewModel
import common.Resource

suspend fun MainActivityViewModel.getActiveAndChangedOrders() {
    val stateFlowResult = try {
        orderRepository.getActiveAndChangedOrders()
    } catch (e: Throwable) {
        return
    }
    try {
        ordersPairResult.postValue(Resource(stateFlowResult))
    } catch (e: Throwable) {
    }
}
