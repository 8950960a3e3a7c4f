/*
 * Passes a clicked view to RatingBottomSheet.onStarClicked, together with the sheet and a
 * PositiveButtonBinder built over the shared boolean flag.
 */
package app.ui

import android.view.View
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ButtonClickHandler(
    private val sheet: RatingBottomSheet,
    private val state: Ref.BooleanRef
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        RatingBottomSheet.onStarClicked(it, sheet, PositiveButtonBinder(sheet, state))
    }
}
