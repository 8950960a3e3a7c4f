/*
 * Click handler that passes the clicked star to RatingBottomSheet.onStarClicked with a
 * SheetInitAction for the same sheet.
 */
package app.ui

import android.view.View

class HostClickAction(private val host: RatingBottomSheet) : (View) -> Unit {
    override fun invoke(it: View) {
        RatingBottomSheet.onStarClicked(it, host, SheetInitAction(host))
    }
}
