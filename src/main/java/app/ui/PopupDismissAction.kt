/*
 * Positive button click handler: runs the builder's positive action if one is set, then dismisses
 * the popup.
 */
package app.ui

import android.view.View
import android.widget.PopupWindow
import androidx.core.util.Consumer

class PopupDismissAction(private val host: ConfirmPopupBuilder, private val popupWindow: PopupWindow) : Consumer<View> {
    override fun accept(it: View) {
        host.positiveAction?.invoke()
        popupWindow.dismiss()
    }
}
