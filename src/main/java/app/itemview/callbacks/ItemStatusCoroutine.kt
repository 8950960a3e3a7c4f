/*
 * Reads the item id from the saved state and replaces the view model's item with a freshly
 * reloaded copy.
 */
package app.itemview.callbacks

import app.repository.ReloadItemCoroutine
import com.app.tgtg.activities.itemview.ItemViewViewModel
import kotlinx.coroutines.CancellationException

/**
 * Loads the shown item again after its sale window closed, so the page shows its new status; a
 * failed request keeps the item as it was. Loading ends either way.
 */
class ItemStatusCoroutine(private val model: ItemViewViewModel) {
    suspend fun run() {
        // Without a saved id no request is made, but loading still ends.
        val itemId = model.savedStateHandle.get<String>("item_id")
        try {
            if (itemId != null) {
                model.item.value = ReloadItemCoroutine(model.itemRepository, itemId).reloadItem()
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops, instead of being swallowed like a
            // failed load.
            throw e
        } catch (e: Exception) {
            // The page keeps the item it has.
        } finally {
            // The finally block runs on success, failure and cancellation alike, so the flag is
            // always false once this returns or throws.
            model.isLoading.value = false
        }
    }
}
