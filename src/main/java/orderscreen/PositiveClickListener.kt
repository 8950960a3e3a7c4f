/*
 * A click callback for a popup's confirm button that checks a name field before going on.
 */
package orderscreen

import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import com.app.tgtg.activities.orderview.OrderActivity

/**
 * Confirm button of the "who is collecting" popup: a blank name shows the error label; otherwise
 * the name is kept as the one the order is redeemed in, the popup closes and the collect flow starts.
 */
class PositiveClickListener(
    private val etName: EditText,
    private val tvError: View,
    private val activity: OrderActivity,
    private val popupWindow: PopupWindow
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Blank covers both empty and whitespace-only text. The popup stays open so the user can
        // correct the name.
        if (etName.text.isNullOrBlank()) {
            tvError.visibility = View.VISIBLE
            return
        }
        // The name is trimmed before it is stored. It is set before the collect flow starts, so
        // that flow sees it.
        activity.viewModel.redeemToken = etName.text.toString().trim()
        popupWindow.dismiss()
        OrderActivity.onCollectClicked(activity)
    }
}
