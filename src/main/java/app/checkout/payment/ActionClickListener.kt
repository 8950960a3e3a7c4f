/*
 * Runs LambdaClickListener's own click handling, built with a null action, then starts payment on
 * the checkout fragment.
 */
package app.checkout.payment

import android.view.View
import checkout.EmbeddedCheckoutFragment
import listeners.LambdaClickListener

class ActionClickListener(
    private val fragment: EmbeddedCheckoutFragment,
) : LambdaClickListener(null) {
    override fun onClick(v: View) {
        super.onClick(v)
        fragment.startPayment()
    }
}
