/*
 * Runs once the bottom sheet dialog is shown, when its sheet view exists. It finds that view,
 * takes its BottomSheetBehavior, hands the behavior to the fragment, opens the sheet half way and
 * attaches the state callback.
 */
package checkout

import android.content.DialogInterface
import android.view.View
import app.checkout.payment.SheetStateCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * When the checkout sheet first shows: its behaviour is kept on the fragment, the sheet opens
 * half way up, and a drag snaps it back (see [SheetStateCallback]).
 */
class OnShowAction(private val fragment: EmbeddedCheckoutFragment) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        // If the dialog has no design_bottom_sheet view, nothing is set and the fragment's
        // behavior stays as it was.
        val sheet = (dialog as BottomSheetDialog)
            .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(sheet)
        // The behavior is stored first, so the fragment can move the sheet itself later.
        fragment.behavior = behavior
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        behavior.addBottomSheetCallback(SheetStateCallback(fragment))
    }
}
