/*
 * Saves the feedback field text on the item, hides the keyboard and slides the feedback pane out
 * leftward so the thanks pane comes in at STATE_THANKS.
 */
package app.nps.rating

import android.view.View

/**
 * Click listener for the "submit" button on NpsRatingAdapter items.
 */
class SubmitFeedbackClickListener(
    private val position: Int,
    private val item: NpsItem,
    private val holder: NpsRatingAdapter.RatingViewHolder,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val binding = holder.binding
        // showFeedbackState puts this saved text back into the field on a later bind.
        item.feedback = binding.feedbackInclude.emailInput.text.toString()
        holder.hideKeyboard()
        holder.animateStateChange(
            binding.feedbackInclude.root,
            binding.thanksInclude.root,
            item,
            fromRight = true,
            STATE_THANKS,
            position,
        )
    }
}
