/*
 * Registered on a sheet's bottom sheet behavior, it turns the hidden state into a cancel of the
 * owning dialog.
 */
package app.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Cancels the share sheet once it has been dragged away, so its cancel listener runs as it does
 * for a back press or an outside tap.
 */
class ShareSheetCallback(private val sheet: BottomSheetDialog) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            // Other states, such as collapsed, expanded or dragging, leave the dialog open.
            sheet.cancel()
        }
    }

    /**
     * Nothing is done while sliding; only the settled hidden state matters.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
