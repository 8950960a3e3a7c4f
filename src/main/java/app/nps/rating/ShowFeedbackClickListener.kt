/*
 * Re-enables rating taps, notifies the callback, hides the keyboard and slides the feedback pane
 * out rightward, bringing the rating pane back (state 1).
 */
package app.nps.rating

import android.view.View

class ShowFeedbackClickListener(private val position: Int, private val item: NpsItem, private val holder: NpsRatingAdapter.RatingViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.ratingEnabled = true
        holder.callback?.onRatingChanged(item, position)
        holder.hideKeyboard()
        holder.animateStateChange(holder.binding.feedbackInclude.root, holder.binding.ratingInclude.root, item, false, 1, position)
    }
}
