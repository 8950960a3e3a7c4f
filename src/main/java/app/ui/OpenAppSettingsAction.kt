/*
 * Opens the system app details settings screen for this app, started for a result with request
 * code 223 from the activity behind the error view.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.app.tgtg.customview.GenericErrorView

class OpenAppSettingsAction(private val errorView: GenericErrorView) : () -> Unit {
    override fun invoke() {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package URI selects this app's details page.
            val uri = Uri.fromParts("package", errorView.context.packageName, null)
            data = uri
            (dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(errorView.context) as Activity).startActivityForResult(this, 223)
        }
    }
}
