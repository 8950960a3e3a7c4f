/*
 * An activity that is not a FragmentActivity gets no dialog. The message id travels in arguments
 * under "message" so a recreated fragment keeps it, and the dialog is added with tag "error_view".
 */
package util

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.ui.ErrorDialogFragment
import com.app.tgtg.R

/** Shows the app's error dialog over [activity]: the servers could not answer, try again. */
fun showErrorDialog(activity: Activity) {
    val host = activity as? FragmentActivity ?: return
    val dialog = ErrorDialogFragment()
    dialog.arguments = Bundle().apply { putInt("message", R.string.generic_error_servers_are_busy) }
    dialog.show(host.supportFragmentManager, "error_view")
}
