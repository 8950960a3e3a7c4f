/*
 * Click handler that asks the error view's activity for fine location permission with request code
 * 201 and records in app settings that the user was asked.
 */
package app.ui

import android.Manifest
import android.app.Activity
import android.view.View
import androidx.core.app.ActivityCompat
import com.app.tgtg.customview.GenericErrorView
import config.AppConfig as AppSettings

class RequestLocationAction(private val errorView: GenericErrorView) : (View) -> Unit {
    override fun invoke(it: View) {
        ActivityCompat.requestPermissions(
            dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(errorView.context) as Activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            201
        )
        // Set right after the request is made, without waiting for the user's answer.
        AppSettings.putBoolean(AppSettings.appsettings, "hasAskedForLocation", true)
    }
}
