/*
 * Closes the given dialog when the view is tapped, whatever the kind value.
 */
package app.location.picker

import android.view.View
import androidx.appcompat.app.AlertDialog

class DialogDismissClickListener(private val dialog: AlertDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v : View) = when(kind) {
        0 -> dialog.dismiss()
        else -> dialog.dismiss()
    }
}
