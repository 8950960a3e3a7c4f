package checkout

import com.app.tgtg.model.remote.item.response.Item

/**
 * A screen that opens checkout for an item: the checkout pieces ask it to show the checkout sheet
 * in the form the payment needs, and tell it when the item view was tracked.
 */
interface CheckoutListener {
    /** The item view event was sent; the screen adds its own follow-up events. */
    fun onViewItemTracked()

    /** Checkout when no payment provider app is installed. */
    fun showCheckout(item: Item?, source: String?)

    /** Checkout again for an order whose payment was cancelled; [isNativeCheckout] tells whether the order was made. */
    fun showAdyenCheckout(item: Item?, source: String?, isNativeCheckout: Boolean)

    /** Checkout again after the user left the payment redirect. */
    fun showRedirectCheckout(item: Item?, source: String?)
}
