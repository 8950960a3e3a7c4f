/*
 * When the bottom sheet dialog is shown, this makes the sheet fill the screen height and open
 * fully expanded.
 */
package app.filters

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(
    val fragment: FiltersBottomSheetFragment
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        // Returns quietly if the dialog has no design_bottom_sheet view; the cast assumes the
        // dialog is a BottomSheetDialog.
        val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) ?: return
        val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The layout params are assigned back so that the MATCH_PARENT height takes effect.
        bottomSheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With skipCollapsed false, the collapsed state stays reachable when the user drags the
        // sheet down.
        behavior.skipCollapsed = false
    }
}
