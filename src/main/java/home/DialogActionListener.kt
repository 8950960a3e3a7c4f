/*
 * Wraps a lambda as a dialog button listener. The dialog and the index of the pressed button are
 * ignored.
 */
package home

import android.content.DialogInterface

/** Runs [action] when the dialog button it is set on is pressed. */
class DialogActionListener(private val action: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        action()
    }
}
