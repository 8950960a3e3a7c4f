/*
 * Fetches an order's charity pickup document URL on the IO dispatcher and stores it in the shared
 * reference. It stores null when the request throws.
 */
package app.orderview

import com.app.tgtg.activities.orderview.OrderViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun OrderViewModel.charityDocumentCoroutine(url: Ref.ObjectRef<String>, orderId: String) {
    url.element = withContext(Dispatchers.IO) {
        try {
            orderRepository.getCharityPickupDocument(orderId).charityPickupDocumentUrl
        } catch (e: Exception) {
            null
        }
    }
}
