/*
 * Callbacks that report an item's selection, a failure with an error message, and an item action's
 * outcome.
 */
package payment

import com.app.tgtg.model.remote.item.response.Item

interface ItemActionListener {
    fun onItemSelected(item: Item, chosenBy: String?)

    fun onItemFailed(item: Item, error: String)

    fun onItemAction(item: Item, actionType: String, isSuccessful: Boolean)
}
