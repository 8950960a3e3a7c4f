/*
 * One-shot layout callback used by showNextButton: it unregisters itself, grows the sheet from
 * startHeight by the buttons' sumMeasuredHeight plus bottomSpace's height, then calls fadeIn on
 * the buttons.
 */
package app.ui

import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import app.auth.sumMeasuredHeight

class ServiceLayoutListener(
    private val layout: ViewGroup,
    private val sheet: RatingBottomSheet,
    private val items: List<Button>
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        sheet.targetHeight = (sheet.startHeight + sumMeasuredHeight(items)
                + sheet.binding.bottomSpace.height)
        RatingBottomSheet.animateHeight(
            sheet, sheet.startHeight, sheet.targetHeight,
            ShowButtonsAction(items)
        )
    }
}
