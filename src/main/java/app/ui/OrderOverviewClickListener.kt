/*
 * Runs the same buy flow as a LambdaClickListener built with no lambda: after the base onClick, it
 * disables the buy button and calls onBuyClicked on the parent fragment cast to
 * OrderOverViewListener.
 */
package app.ui

import android.view.View
import listeners.LambdaClickListener

class OrderOverviewClickListener(private val owner: OrderOverviewFragment) : LambdaClickListener(null) {
    override fun onClick(v: View) {
        super.onClick(v)
        owner.binding.btnBuy.run {
            isClickable = false
            isEnabled = false
        }
        (owner.parentFragment as OrderOverviewFragment.OrderOverViewListener).onBuyClicked()
    }
}
