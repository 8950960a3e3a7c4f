package checkout

import com.app.tgtg.model.remote.item.response.Item

/**
 * A screen that opens the checkout sheet again when a payment has to start over: the plain
 * checkout, the checkout after an Adyen payment ([isNativeCheckout] for the in-app form), or the
 * checkout after a redirect the user left.
 */
interface CheckoutListener {
    fun showCheckout(item: Item?, source: String?)

    fun showAdyenCheckout(item: Item?, source: String?, isNativeCheckout: Boolean)

    fun showRedirectCheckout(item: Item?, source: String?)
}
