/*
 * Tells the API that the given manufacturer tooltip tags were seen. Any exception is logged with
 * only its message and is not rethrown to the caller.
 */
package app.main.handlers

import com.app.tgtg.activities.main.MainActivityViewModel
import logging.Logger2
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerTooltipMarkAsSeenRequest

suspend fun MainActivityViewModel.updateNewDeliveryItemsTooltipShown(tags: List<String>) {
    try {
        userRepository.apiService.markManufacturerTooltipAsSeen(ManufacturerTooltipMarkAsSeenRequest(tags))
    } catch (e: Exception) {
        Logger2.instance.log("Exception: " + e.message);
    }
}
