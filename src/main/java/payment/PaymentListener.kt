/*
 * Contract the payment sheet uses toward its host screen. The three checkout calls differ only in
 * why checkout is reopened, and each passes a possibly null item and the order id.
 */
package payment

import com.app.tgtg.model.remote.item.response.Item

/**
 * A screen that hosts the payment sheet: the sheet asks it to show checkout in its three forms, to
 * drop the sheet again, and tells it when an order was cancelled.
 */
interface PaymentListener {
    /** Checkout for an order whose payment was cancelled, noting whether it came back from a redirect. */
    fun showCheckoutWithFlag(item: Item?, orderId: String, hasBeenRedirected: Boolean)

    /** Checkout again after the user left the payment. */
    fun showCheckout(item: Item?, orderId: String)

    /** Checkout when no payment provider could take the order. */
    fun showCheckoutSheet(item: Item?, orderId: String)

    /**
     * Receives the id of the cancelled order.
     */
    fun onCancelOrder(id: String)

    fun dismissPaymentFragment()
}
