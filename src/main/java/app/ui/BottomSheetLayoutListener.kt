/*
 * Runs once after the coordinator's first global layout. It sets the rating sheet's target height
 * to its start height minus the items' measured heights, capped at maxSheetHeight, then animates
 * the sheet from start to target.
 */
package app.ui

import android.view.View
import android.view.ViewTreeObserver
import android.view.ViewGroup
import app.auth.sumMeasuredHeight

class BottomSheetLayoutListener(val maxSheetHeight: Int, coordinator: ViewGroup, val sheet: RatingBottomSheet, val items: List<View>) : ViewTreeObserver.OnGlobalLayoutListener {

    private val view: View = coordinator

    override fun onGlobalLayout() {

        val vto: ViewTreeObserver = view.viewTreeObserver
        vto.removeOnGlobalLayoutListener(this)
        val potentialPanelHeight = sheet.startHeight - sumMeasuredHeight(items)
        // For example, start 900 with items totalling 300 gives 600, which is above a cap of 500,
        // so the target becomes 500. The result is capped only from above and is not floored.
        sheet.targetHeight = if (potentialPanelHeight > maxSheetHeight) maxSheetHeight else potentialPanelHeight
        RatingBottomSheet.animateHeight(sheet, sheet.startHeight, sheet.targetHeight, ResetRatingAction(sheet))
    }
}
