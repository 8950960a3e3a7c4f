/*
 * On click, reads the shown item and the "enter_from" saved-state value from the item screen's
 * view model and hands both to checkout.
 */
package payment

import android.view.View
import checkout.CheckoutListener
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * The buy button of the item screen: it opens the checkout for the shown item, with the source
 * the screen was opened from.
 */
class PositiveButtonClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        // The target must be an ItemViewActivity that also implements CheckoutListener, or a cast
        // throws. A missing "enter_from" passes null.
        val activity = target as ItemViewActivity
        (activity as CheckoutListener).showCheckout(
            activity.viewModel.item.value,
            activity.viewModel.savedStateHandle.get<String>("enter_from")
        )
    }
}
