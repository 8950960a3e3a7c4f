/*
 * Resets the rating sheet: puts back the service rating title and shows every star deselected.
 */
package app.ui

import android.widget.ImageView
import com.app.tgtg.R

class ResetRatingAction(private val host: RatingBottomSheet) : () -> Unit {
    override fun invoke() {
        host.binding.title.text = host.context.getString(R.string.order_rating_bottomsheet_title_service_rating)
        for (starView: ImageView in host.starViews)
        {
            starView.setImageResource(R.drawable.star_deselected)
        }
    }
}
