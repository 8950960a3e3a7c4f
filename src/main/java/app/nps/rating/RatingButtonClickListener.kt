/*
 * Records a rating tap, swaps the selection styling and, after 50 ms, slides to the feedback pane.
 */
package app.nps.rating

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

/**
 * Click listener for each rating button (0–10).
 */
class RatingButtonClickListener(
    private val holder: NpsRatingAdapter.RatingViewHolder,
    private val item: NpsItem,
    private val rating: Int,
    private val textView: TextView,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Taps are ignored until ShowFeedbackClickListener re-enables them.
        if (!holder.ratingEnabled) return
        if (item.rating == rating) return

        holder.ratingEnabled = false

        // When the rating changes, for example from 3 to 8, button 3 is unstyled and button 8 is
        // styled.
        item.rating?.let { oldRating ->
            NpsRatingAdapter.RatingViewHolder.styleRatingButton(holder.ratingButtons[oldRating], false)
        }
        NpsRatingAdapter.RatingViewHolder.styleRatingButton(textView, true)
        item.rating = rating
        // ShowThanksRunnable then moves the rating pane out and the feedback pane in.
        Handler(Looper.getMainLooper()).postDelayed(
            ShowThanksRunnable(position, item, holder),
            50,
        )
    }
}
