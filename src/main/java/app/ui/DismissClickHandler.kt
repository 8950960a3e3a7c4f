/*
 * Click callback that dismisses the given RatingBottomSheet, whichever view was tapped.
 */
package app.ui

import android.view.View

class DismissClickHandler(private val sheet: RatingBottomSheet) : (View) -> Unit {
    override fun invoke(view: View) = sheet.dismiss()
}
