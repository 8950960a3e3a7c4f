/*
 * Measured heights are read once layout has run, which is why the growth waits for a global layout
 * pass. targetHeight is stored on the sheet before animateHeight starts.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.auth.sumMeasuredHeight

/**
 * One-shot layout listener for the reasons step: grows the sheet by the height of the reason views
 * (at most to maxHeight), then fades them in.
 */
class ReasonsLayoutListener(
    private val maxHeight: Int,
    private val layout: ViewGroup,
    private val sheet: RatingBottomSheet,
    private val items: List<View>
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first, so the layout passes set off by the height animation do not run this
        // again.
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val contentHeight = sheet.startHeight + sumMeasuredHeight(items)
        // For example, a startHeight of 400 plus reason views of 300 in total gives 700; with a
        // maxHeight of 600, the target is 600.
        val targetHeight = if (contentHeight > maxHeight) maxHeight else contentHeight
        sheet.targetHeight = targetHeight
        RatingBottomSheet.animateHeight(sheet, sheet.startHeight, targetHeight, ShowViewsAction(items))
    }
}
