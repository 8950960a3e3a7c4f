package payment

import com.app.tgtg.model.remote.item.response.Item

/**
 * A screen selling delivered items that opens the checkout sheet again when a payment has to
 * start over, for the order [orderId] reserved before.
 */
interface PaymentListener {
    /** After the provider's redirect: [hasBeenRedirected] tells whether the user came back from it. */
    fun showCheckoutWithFlag(item: Item?, orderId: String, hasBeenRedirected: Boolean)

    fun showCheckout(item: Item?, orderId: String)

    fun showCheckoutSheet(item: Item?, orderId: String)
}
