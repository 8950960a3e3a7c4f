/*
 * All three callbacks take the item and a type string. Only the redirect callback also takes
 * userAborted.
 */
package app.ui

import com.app.tgtg.model.remote.item.response.Item

/**
 * A screen that opens the checkout sheet again when a payment has to start over: with a card
 * when the chosen provider's app is missing, after a cancelled redirect, or after the user left
 * the drop-in payment.
 */
interface Listener {
    fun startCheckoutWithCard(item: Item, type: String)

    fun startCheckoutWithRedirect(item: Item, type: String, userAborted: Boolean)

    fun startCheckoutWithDropIn(item: Item, type: String)
}
