/*
 * Buy-button click callback that disables the button against repeat taps, then notifies the parent
 * fragment, which must implement OrderOverViewListener or the cast throws.
 */
package app.ui

import android.view.View

class OrderOverviewClickHandler(private val owner: OrderOverviewFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.binding.btnBuy.run {
            isClickable = false
            isEnabled = false
        }
        (owner.parentFragment as OrderOverviewFragment.OrderOverViewListener).onBuyClicked()
    }
}
