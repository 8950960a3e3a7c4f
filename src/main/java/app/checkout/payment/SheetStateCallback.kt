package app.checkout.payment

import android.view.View
import checkout.EmbeddedCheckoutFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStateCallback(
    private val fragment: EmbeddedCheckoutFragment,
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(view: View, slideOffset: Float) {}

    /**
     * Every other state is ignored, and the other callback override does nothing.
     */
    override fun onStateChanged(view: View, newState: Int) {
        // Snap the sheet back to state 3 as soon as a drag starts
        if (newState == 1) {
            val sheet = fragment.behavior
            sheet?.state = 3
        }
    }
}
