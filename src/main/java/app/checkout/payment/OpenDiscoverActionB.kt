/*
 * Starts a bottom-navigation dialog on the Discover destination from the checkout fragment's
 * activity, setting clearStack before start.
 */
package app.checkout.payment

import app.auth.BottomNavDialog
import checkout.EmbeddedCheckoutFragment

class OpenDiscoverActionB(
    private val fragment: EmbeddedCheckoutFragment
) : () -> Unit {
    override fun invoke() {
        val dialog = BottomNavDialog(fragment.requireActivity())
        dialog.setDestination(BottomNavDialog.Destination.DISCOVER)
        dialog.clearStack = true
        dialog.start()
    }
}
