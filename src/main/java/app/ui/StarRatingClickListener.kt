/*
 * As a (View) -> Unit, it passes the tapped view, the sheet and a lambda calling allSteps to
 * RatingBottomSheet.onStarClicked.
 */
package app.ui

import android.view.View

/**
 * Star tap after the content step: the tapped score becomes the store score and the sheet moves on
 * to the store step.
 */
class StarRatingClickListener(private val sheet: RatingBottomSheet) : (View) -> Unit {
    override fun invoke(view: View) {
        RatingBottomSheet.onStarClicked(view, sheet) { sheet.allSteps() }
    }
}
