/*
 * Shows the given views, then fits the rating sheet to the screen. It computes the usable screen
 * height and, if the sheet's targetHeight is larger, shrinks the scrollable reasons area by the
 * overflow. It depends on targetHeight having been set already, which SheetPositionListener does.
 */
package app.ui

import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import app.auth.showViews

class SheetHeightAdjuster(
    private val views: List<View>,
    private val sheet: RatingBottomSheet,
) : () -> Unit {
    override fun invoke() {
        showViews(views)
        val windowManager = sheet.activity.windowManager
        var height = 0
        // Below API 30 the display's pixel height is used; from API 30 it is the window bounds
        // minus the system bar insets, which count even while the bars are hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION") windowManager.defaultDisplay.getMetrics(metrics)
            height = metrics.heightPixels
        } else {
            val windowMetrics = windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )

            height = windowMetrics.bounds.height() - insets.top - insets.bottom
        }
        // Shrink the scrollable area when the sheet would not fit on screen
        if (height < sheet.targetHeight) {
            sheet.binding.scrollViewForList.run {
                val params = layoutParams
                // Example: targetHeight 2000, usable height 1800 and reasonsList 900 give a scroll
                // view 700 high, removing exactly the 200-pixel overflow.
                params.height = sheet.binding.reasonsList.height - (sheet.targetHeight - height)
                // Reassigning layoutParams is what makes the view lay out again at the new height.
                layoutParams = params
            }
        }
    }
}
