/*
 * Click callback that saves the sheet's getString() result as positive reasons only when it is not
 * empty, then always calls allSteps.
 */
package app.ui

import android.view.View

class PositiveReasonsClickHandler(private val sheet: RatingBottomSheet) : (View) -> Unit {
    override fun invoke(view: View) {
        if (sheet.getString().isNotEmpty()) {
            sheet.run { orderRating.setPositiveReasons(sheet.getString()) }
        }
        sheet.allSteps()
    }
}
