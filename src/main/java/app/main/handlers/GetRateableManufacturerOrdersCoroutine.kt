package app.main.handlers

import com.app.tgtg.activities.main.MainActivityViewModel

/**
 * The result is discarded and every failure is swallowed, so this only triggers the repository
 * call.
 */
suspend fun MainActivityViewModel.getRateableManufacturerOrders() {
    try {
        orderRepository.getRateableManufacturerOrders()
    } catch (e: Throwable) {
    }
}
