package app.ui

import android.view.View

/**
 * Disables the payment button before notifying the parent, so repeat taps do not buy twice.
 */
class OrderOverviewClickHandler(private val owner: ManufactureOverviewFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.binding.paymentButtonLayout.rootView.run {
            isClickable = false
            isEnabled = false
        }
        (owner.parentFragment as ManufactureOverviewFragment.OrderOverViewListener).onBuyClicked()
    }
}
