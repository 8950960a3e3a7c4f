/*
 * Runs one of several screen actions on accept, chosen by the i fixed at construction, with
 * controller and x cast to that branch's types. Branch 0 fades in a status image. Branches 1 and 2
 * finish an email or phone prompt by posting delayed work and detaching their animator listener.
 * Branch 3 checks and submits a voucher code, and branch 4 shows or hides an edit screen's action
 * button. Any other i hooks a bottom sheet's layout. Pairing an i with objects of the wrong types
 * fails with a ClassCastException.
 */
package app.order.ui

import analytics.AnalyticsEvent
import android.animation.Animator
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import app.auth.AnimatorEndListener
import app.auth.isNullOrEmpty
import app.databinding.ActivityAddVoucherBinding
import app.databinding.AnimatedImageBinding
import app.databinding.EditDataBinding
import app.postpurchase.phone.PhonePromptFragment
import app.ui.RatingBottomSheet
import app.ui.ViewHeightListener
import app.voucher.ui.ContinueClickedCoroutine
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.postpurchase.email.EmailPromptFragment
import profile.ProfileField
import androidx.core.util.Consumer

class ConsumerDispatcher(
    @JvmField val controller: Any?,
    @JvmField val i: Int,
    @JvmField val x: Any?,
) : Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        // Only branches 1 and 2 read value, casting it to Animator; the others ignore it.
        when (i) {
            0 -> {
                val image = (controller as AnimatedImageBinding).imStatus
                image.setImageDrawable(x as Drawable)
                image.animate().alpha(1.0f)
            }
            1 -> {
                val fragment = controller as EmailPromptFragment
                val listener = x as AnimatorEndListener
                val animator = value as Animator
                val handler = Handler()
                // Handler() binds to the calling thread's Looper. The 200 ms runnable runs before
                // the 500 ms one even though it is posted second, because order follows the
                // delays.
                handler.postDelayed(androidx.activity.DispatchRunnable(6, fragment), 500L)
                handler.postDelayed(androidx.activity.SwitchRunnable(11, fragment), 200L)
                // Detaches the listener so this animator no longer notifies it.
                animator.removeListener(listener)
            }
            2 -> {
                val fragment = controller as PhonePromptFragment
                val listener = x as AnimatorEndListener
                val animator = value as Animator
                // Both phone fields are made focusable before any delayed work is scheduled.
                fragment.binding.phoneNumberInput.isFocusable = true
                fragment.binding.phoneNumberInput.isFocusableInTouchMode = true
                fragment.binding.phonePrefixInput.isFocusable = true
                fragment.binding.phonePrefixInput.isFocusableInTouchMode = true
                val handler = Handler()
                handler.postDelayed(androidx.activity.DispatchRunnable(7, fragment), 500L)
                handler.postDelayed(androidx.activity.SwitchRunnable(12, fragment), 200L)
                animator.removeListener(listener)
            }
            3 -> {
                val activity = controller as AddVoucherActivity
                val binding = x as ActivityAddVoucherBinding
                val code = binding.textField.text.toString()
                // When isNullOrEmpty holds for the code, only the error is shown and nothing is
                // tracked or submitted.
                if (code.isNullOrEmpty()) {
                    activity.showError(R.string.voucher_add_error_invalid_voucher)
                } else {
                    activity.viewModel.tracker.trackEvent(AnalyticsEvent.ACTION_SUBMIT_ADD_VOUCHER)
                    // lifecycleScope cancels the submit coroutine if the activity is destroyed
                    // before it completes.
                    activity.lifecycleScope.launch { ContinueClickedCoroutine(activity, code).continueClicked() }
                }
            }
            4 -> {
                val binding = controller as EditDataBinding
                val activity = x as EditDataActivity
                binding.progressBar.visibility = View.GONE
                val ibAction = binding.toolBar.ibAction
                val text = binding.primaryInput.text.toString()
                val text2 = activity.viewModel.draftFirstValue
                val text3 = binding.secondaryInput.text.toString()
                val text4 = activity.viewModel.draftSecondValue
                // When no DATA is in the saved state, the mapping is -1 and the single-input rule
                // in the else branch applies; otherwise it is the field's place in ProfileField,
                // counted from 1 (NAME 1, PHONE 3).
                val data = activity.viewModel.savedStateHandle.get<ProfileField>("DATA")
                // Example: in case 3, with inputs equal to draftFirstValue and draftSecondValue,
                // unchanged is true and the button hides. Editing either input to a different
                // non-empty value makes it false and shows the button.
                val unchanged = when (if (data == null) -1 else data.ordinal + 1) {
                    1 -> text.isNullOrEmpty() || text == text2
                    // && binds tighter than ||. Either empty input hides the button, and otherwise
                    // it hides only when both inputs match their drafts.
                    3 -> text.isNullOrEmpty() || text3.isNullOrEmpty() || text == text2 && text3 == text4
                    else -> text.isNullOrEmpty() || text == text2
                }
                // The action button is only shown when the input holds a new valid value
                ibAction.visibility = if (unchanged) View.GONE else View.VISIBLE
            }
            else -> {
                val sheet = controller as RatingBottomSheet
                val onEnd = x as () -> Unit
                val root = sheet.binding.root
                // onEnd is not called here. It goes to ViewHeightListener together with the root
                // and the sheet, for use on a later global layout pass.
                root.viewTreeObserver.addOnGlobalLayoutListener(ViewHeightListener(root, sheet, onEnd))
            }
        }
    }
}
