/*
 * Slides the rating pane out to the left and the feedback pane in from the right, setting state 2.
 */
package app.nps.rating

class ShowThanksRunnable(private val position: Int, private val item: NpsItem, private val holder: NpsRatingAdapter.RatingViewHolder) : Runnable {
    override fun run() {
        holder.animateStateChange(holder.binding.ratingInclude.root, holder.binding.feedbackInclude.root, item, true, 2, position)
    }
}
