/*
 * Sends the user to this app's system settings page from a dialog button, dismissing the dialog
 * first so it does not stay on screen behind the settings screen.
 */
package app.mystore

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog

class ActionClickListener(private val dialog: AlertDialog, private val fragment: MyStoreFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + fragment.requireActivity().packageName)
        )
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // Setting flags replaces any flags added earlier rather than adding to them.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        fragment.startActivity(intent)
    }

}
