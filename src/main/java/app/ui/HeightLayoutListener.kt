/*
 * After one layout pass, sets the sheet's target height and animates the sheet from its start
 * height to that target, with SheetHeightAdjuster.
 */
package app.ui

import android.view.ViewTreeObserver
import android.view.View
import android.view.ViewGroup
import app.auth.sumMeasuredHeight

class HeightLayoutListener(
    private val minHeight: Int,
    private val view: ViewGroup,
    private val sheet: RatingBottomSheet,
    private val items: List<View>
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first so the work runs on one layout pass only.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val startHeight = sheet.startHeight
        val contentHeight = startHeight + sumMeasuredHeight(items)
        // Example: start 200 plus items 150 gives 350; with minHeight 400 the target becomes 400.
        val targetHeight = if (contentHeight < minHeight) minHeight else contentHeight
        sheet.targetHeight = targetHeight

        RatingBottomSheet.animateHeight(sheet, startHeight, targetHeight, SheetHeightAdjuster(items, sheet))
    }
}
