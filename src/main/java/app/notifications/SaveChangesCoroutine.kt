/*
 * Saves notification settings. Without a network connection it only shows a toast. Otherwise it
 * shows the loading popup, sets the loading state and awaits the view model's save. Then it
 * disables the save button, hides the popup and, when finish is true, dispatches a back press.
 */
package app.notifications

import android.widget.Toast
import app.auth.isNetworkConnected
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity

suspend fun saveChanges(activity: NotificationSettingsActivity, finish: Boolean) {
    if (!isNetworkConnected(activity)) {
        Toast.makeText(
            activity,
            R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
            Toast.LENGTH_SHORT
        ).show()
        return
    }
    // Any exception while showing the popup or saving hides the popup and returns, so the save
    // button stays enabled and no back press follows.
    try {
        activity.loadingPopup.value.showAtAnchor(activity.binding.rootLayout)
        activity.setLoadingState()
        activity.viewModel.saveSettings()
    } catch (e: Exception) {
        activity.loadingPopup.value.hideLoading()
        return
    }
    try {
        // This step runs only after a successful save. Disabling the button marks the changes as
        // stored.
        activity.binding.saveButton.isEnabled = false
        activity.loadingPopup.value.hideLoading()
        if (finish) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    } catch (e: Exception) {
        activity.loadingPopup.value.hideLoading()
        return
    }
}
