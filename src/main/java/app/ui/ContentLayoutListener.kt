/*
 * One-shot layout callback: after the next layout pass it unregisters itself, sets the sheet's
 * target height to the items' sumMeasuredHeight plus spacingPx, animates to it, then calls fadeIn
 * on the items.
 */
package app.ui

import android.view.View
import android.view.ViewTreeObserver
import android.view.ViewGroup
import app.auth.sumMeasuredHeight

class ContentLayoutListener(
    private val layout: ViewGroup,
    private val sheet: RatingBottomSheet,
    private val items: List<View>
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        sheet.targetHeight = (sumMeasuredHeight(items) + sheet.spacingPx)
        RatingBottomSheet.animateHeight(
            sheet, sheet.startHeight, sheet.targetHeight,
            ShowViewsAction(items)
        )
    }
}
