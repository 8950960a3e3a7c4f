/*
 * On dismiss, runs the negative action for a cancelable popup and the dismiss action otherwise;
 * either may be unset.
 */
package app.ui

import android.widget.PopupWindow

class PopupDismissListener(private val host: ConfirmPopupBuilder) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        if (host.cancelable) {
            host.negativeAction?.invoke()
        } else {
            host.dismissAction?.invoke()
        }
    }
}
