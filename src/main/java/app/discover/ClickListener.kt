/*
 * Handles taps for four unrelated views; type decides how view and data are cast and what happens.
 * Each branch first changes the tapped view's own state and then reports the change to the owner
 * held in data. Any type other than 0, 1 or 2 takes the rating-reason branch.
 */
package app.discover

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.HappyRatingItemView
import app.ui.RatingBottomSheet
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.DailyReminderSelectorView
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.model.remote.Order

class ClickListener(
    val view: KeyEvent.Callback,
    val data: Any,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val textView = view as TextView
                val parent = data as AnimationConstants
                textView.background = textView.context.getDrawable(R.drawable.round_corners_button_green)
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.neutral_10))
                // Once the button is styled as selected it stops taking clicks, so further taps do
                // not repeat the two callbacks below.
                textView.isClickable = false
                parent.onOptionSelected()
                parent.updateButtonState(true)
            }

            1 -> {
                val selectorView = view as DailyReminderSelectorView
                val function = data as Function1<Boolean?, Unit>
                // The flag is flipped before the view is restyled and the callback runs, so both
                // see the new value: a deselected day passes true.
                selectorView.daySelected = !selectorView.daySelected
                selectorView.applySelectedState(selectorView.daySelected)
                function.invoke(selectorView.daySelected)
            }

            2 -> {
                val activity = view as ContactUsActivity
                val order = data as Order
                // The order is stored on the view model before the activity reacts to it, and the
                // dialog is closed last.
                activity.viewModel.selectedOrder = order
                activity.onOrderSelected(order)
                activity.dialog.cancel()
            }

            else -> {
                val reasonView = view as HappyRatingItemView
                val ratingSheet = data as RatingBottomSheet
                // Checking adds the reason's feedbackReason to the sheet's positiveFeedback and
                // unchecking removes it, so that collection follows the checked items.
                reasonView.checked = !reasonView.checked
                if (reasonView.checked) {
                    ratingSheet.positiveFeedback.add(reasonView.reason.feedbackReason)
                } else {
                    ratingSheet.positiveFeedback.remove(reasonView.reason.feedbackReason)
                }
            }
        }
    }
}
