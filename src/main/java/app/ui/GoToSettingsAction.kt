/*
 * Click handler on the error view that opens a confirm popup asking the user to go to settings;
 * its positive action runs OpenAppSettingsAction for the same error view.
 */
package app.ui

import android.app.Activity
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView

class GoToSettingsAction(private val errorView: GenericErrorView) : (View) -> Unit {
    override fun invoke(it: View) {
        // findActivity unwraps the view's context to the activity that the popup builder needs.
        ConfirmPopupBuilder(dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(errorView.context) as Activity).apply {
            setTitle(R.string.generic_error_view_alert_go_to_settings_title)
            setDescription(R.string.generic_error_view_alert_go_to_settings_description)
            setPositiveText(R.string.generic_error_view_alert_go_to_settings_positive_btn)
            setPositiveAction(OpenAppSettingsAction(errorView))
            setNegativeText(R.string.generic_error_view_alert_go_to_settings_negative_btn)
            // The negative button text keeps its own casing.
            negativeAllCaps = false
        }.show()
    }
}
