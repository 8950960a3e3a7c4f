/*
 * Fetches an item on the IO dispatcher, stores it in savedStateHandle under "item", and posts any
 * exception to errors.
 */
package app.checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import kotlinx.coroutines.Dispatchers
import payment.getItem
import kotlinx.coroutines.withContext

internal suspend fun UpdateItemContinuation(
    viewModel: EmbeddedCheckoutViewModel,
    itemId: String
) {
    try {
        // withContext suspends until getItem finishes, so the writes below run back on the
        // caller's dispatcher.
        val item = withContext(Dispatchers.IO) {
            getItem(viewModel.paymentRepository, itemId)
        }
        viewModel.savedStateHandle["item"] = item
        viewModel.savedStateHandle["item"] = viewModel.item
    } catch (e: Exception) {
        viewModel.errors.postValue(e)
    }
}
