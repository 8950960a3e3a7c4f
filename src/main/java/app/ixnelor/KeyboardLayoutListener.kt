/*
 * A global layout listener with two modes: kind 0 re-adjusts the step views of
 * HowDoesItWorkActivity, and any other kind detects the soft keyboard showing and hiding on a
 * BottomSheetHost.
 */
package app.ixnelor

import android.graphics.Rect
import android.view.KeyEvent
import android.view.ViewTreeObserver
import app.location.picker.BottomSheetHost
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity

class KeyboardLayoutListener(
    val target: KeyEvent.Callback,
    val kind: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                target as HowDoesItWorkActivity
                target.adjustStepViews()
            }

            else -> {
                target as BottomSheetHost
                val r = Rect()
                target.rootView.getWindowVisibleDisplayFrame(r)
                val h = target.rootView.rootView.height
                // A visible frame more than 15% shorter than the root view means the soft keyboard is open
                if (h - r.bottom > h * 0.15) {
                    // The isKeyboardShown flag makes each callback fire only when the state
                    // changes, not on every layout pass.
                    if (!target.isKeyboardShown) {
                        target.onKeyboardShown()
                        target.isKeyboardShown = true
                    }
                } else if (target.isKeyboardShown) {
                    target.onKeyboardHidden()
                    target.isKeyboardShown = false
                }
            }
        }
    }
}
