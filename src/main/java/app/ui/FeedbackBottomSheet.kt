/*
 * Shows a feedback form in a bottom sheet dialog where the user picks a yes or no rating, can add
 * a comment and send it, then closes the sheet. Picking a rating stores it and restyles the three
 * feedback buttons. On the first pick, SheetHeightAnimator grows the sheet from sheetHeight after
 * the next layout pass, and the review container is revealed once that animation ends. Sending
 * passes the rating name and the comment to submitCallback, so the caller must set it first or
 * sending does nothing.
 */
package app.ui

import android.content.Context
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.model.remote.feedback.FeedbackRating
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.core.content.ContextCompat as ContextColors
import app.databinding.FeedbackFormBaseBinding

class FeedbackBottomSheet(context: Context) :
    BottomSheetDialog(context, R.style.FeedbackBottomSheetDialogTheme) {

    /**
     * The first argument is the rating's enum name, such as "YES", or "NONE" if no rating was
     * picked; the second is the comment with surrounding whitespace trimmed.
     */
    var submitCallback: ((isPositiveRating: String, positiveFeedback: String) -> Unit)? = null
    var rating: FeedbackRating = FeedbackRating.NONE
    /**
     * Root height before the review area is added; setRating writes it and SheetHeightAnimator
     * uses it as the animation's start height.
     */
    var sheetHeight: Int = 0
    val binding = FeedbackFormBaseBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        binding.userFeedbackBottomSheet.apply {
            val bottomSheetBehavior = BottomSheetBehavior.from(this)
            bottomSheetBehavior.state = 3
            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                override fun onStateChanged(bottomSheet: View, newState: Int) {}
            })
        }
        binding.hintText.text = this.context.resources.getString(R.string.feedback_popup_title)
        binding.subtitleText.text = this.context.resources.getString(R.string.feedback_popup_sub_title)
        binding.titleText.text = this.context.resources.getString(R.string.feedback_popup_description)
        binding.commentCountText.text = this.context.resources.getString(R.string.feedback_popup_review_title)
        binding.commentEditText.hint = this.context.resources.getString(R.string.feedback_popup_review_hint)
        binding.submitButton.text = this.context.resources.getString(R.string.feedback_popup_submit_button)
        binding.commentHintText.text = this.context.resources.getString(R.string.feedback_popup_response_title)
        binding.commentTitleText.text = this.context.resources.getString(R.string.feedback_popup_response_description)
        // Sending does not close the sheet; only the submit button below dismisses it.
        binding.sendFeedbackButton.binding.rootView.setOnClickListener {
            val trimmedInput = binding.commentEditText.text.toString().trim()
            val ratingString = rating.name
            submitCallback?.invoke(ratingString, trimmedInput)
            binding.commentEditText.hideKeyboard()
        }

        binding.feedbackNoButton.binding.rootView.setOnClickListener { setRating(FeedbackRating.NO) }
        binding.feedbackYesButton.binding.rootView.setOnClickListener { setRating(FeedbackRating.YES) }
        binding.submitButton.setOnClickListener {
            binding.commentEditText.hideKeyboard()
            dismiss()
        }
        (binding.root.parent as View).setBackgroundColor(ContextColors.getColor(context, android.R.color.transparent))
    }

    @JvmName("applyRating")
    fun setRating(newRating: FeedbackRating) {
        rating = newRating
        binding.sendFeedbackButton.setupViews(newRating)
        binding.feedbackNoButton.setupViews(newRating)
        binding.feedbackYesButton.setupViews(newRating)
        // Only a pick made before the review container becomes VISIBLE grows the sheet; once
        // ShowReviewContainerAction has shown it, later picks only restyle the buttons.
        if (binding.reviewContainer.visibility != View.VISIBLE) {
            val views = listOf(
                binding.feedbackContainer,
                binding.reviewContainer,
            )
            binding.root.run {
                // Captured before the container takes part in layout, so it is the height the
                // animation starts from.
                sheetHeight = height
                // INVISIBLE keeps the container undrawn but still gives it layout space, so its
                // height is measured in the next layout pass.
                binding.reviewContainer.visibility = View.INVISIBLE
                // Grow the sheet once the hidden review container has been laid out
                viewTreeObserver.addOnGlobalLayoutListener(
                    SheetHeightAnimator(this, this@FeedbackBottomSheet, views, binding)
                )
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}

// Closes the soft keyboard opened for this view.
private fun View.hideKeyboard() {
    // Uses the view's window token, so it only has effect while the view is attached to a window.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}
