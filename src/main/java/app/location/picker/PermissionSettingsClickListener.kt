/*
 * Handles the button that sends the user to system settings: it prepares the view fragment, opens
 * this app's details screen in settings, and dismisses the dialog.
 */
package app.location.picker

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog

class PermissionSettingsClickListener(
    private val fragment: LocationPickerView,
    private val dialog: AlertDialog,
) : View.OnClickListener {

    private val openAppSettings = true

    override fun onClick(v: View) {
        if (openAppSettings) {
            fragment.viewFragment.run {
                // Runs before the settings screen starts, in both branches.
                prepareForSettings()
                val activity = requireActivity()
                // The package URI points the settings screen at this app's own details page.
                val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
                settingsIntent.addCategory("android.intent.category.DEFAULT")
                settingsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivityForResult(settingsIntent, 123)
            }
        } else {
            fragment.viewFragment.run {
                prepareForSettings()
                requireActivity().startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 123)
            }
        }
        // Dismissal comes after the launch.
        dialog.dismiss()
    }
}
