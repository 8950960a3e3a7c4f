/*
 * Callback that calls allSteps on the given rating sheet.
 */
package app.ui

class SheetInitAction(private val sheet: RatingBottomSheet) : () -> Unit {

    override fun invoke() {
        sheet.allSteps()
    }
}
