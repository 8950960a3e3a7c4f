package app.main.handlers

import com.app.tgtg.activities.main.MainActivityViewModel
import com.app.tgtg.activities.main.fragments.manufacturers.saveRateableOrders
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList
import config.AppConfig

/**
 * The orders are stored per user, where the delivery tab reads its rating cards; every failure is
 * swallowed.
 */
suspend fun MainActivityViewModel.getRateableManufacturerOrders() {
    try {
        val orders = orderRepository.getRateableManufacturerOrders()
        AppConfig.saveRateableOrders(ManufacturerRateableOrderList(orders))
    } catch (e: Throwable) {
    }
}
