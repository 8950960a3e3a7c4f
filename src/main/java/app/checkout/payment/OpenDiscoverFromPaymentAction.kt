/*
 * Sends the user from the payment fragment's activity to the Discover destination through a
 * bottom-navigation dialog, with clearStack set.
 */
package app.checkout.payment

import app.auth.BottomNavDialog

class OpenDiscoverFromPaymentAction(
    private val paymentFragment: EmbeddedPaymentFragment
) : () -> Unit {
    override fun invoke() {
        val dialog = BottomNavDialog(paymentFragment.requireActivity())
        dialog.setDestination(BottomNavDialog.Destination.DISCOVER)
        dialog.clearStack = true
        dialog.start()
    }
}
