/*
 * Closes the selection popup's window; throws when popupWindow is still null.
 */
package app.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class PopupDismisser(private val popup: ServerSelectionPopup) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val window = popup.popupWindow!!
        window.dismiss()
    }

}
