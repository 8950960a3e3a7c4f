/*
 * One-shot layout listener that works out the rating sheet's target height, then animates the
 * sheet to it with ReviewContainerLayoutAction for the given views.
 */
package app.ui

import android.view.View
import android.view.ViewTreeObserver
import android.view.ViewGroup
import app.auth.dpToPx
import app.auth.sumMeasuredHeight

class SheetPositionListener(
    private val minHeight: Int,
    private val layout: ViewGroup,
    private val sheet: RatingBottomSheet,
    private val views: List<View>,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Content height plus start height, raised to minHeight when smaller; for example, 500 +
        // 400 with minHeight 1000 becomes 1000 before the 24dp margin is added.
        val layoutHeight = (sumMeasuredHeight(views) + sheet.startHeight).let { if (it < minHeight) minHeight else it }
        // Stored on the sheet, where SheetHeightAdjuster compares it with the usable screen
        // height.
        sheet.targetHeight = layoutHeight + 24.dpToPx()
        RatingBottomSheet.animateHeight(sheet, sheet.startHeight, sheet.targetHeight, ReviewContainerLayoutAction(views))
    }
}
