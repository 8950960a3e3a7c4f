/*
 * Compares the mode the refreshed user should be in with the menu that is currently shown.
 */
package home

import androidx.lifecycle.Observer
import app.order.UserDataManager
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.UserData
import config.AppConfig

/**
 * After a user refresh the bottom bar follows the user's mode: it is rebuilt when the mode changed
 * (My Store for business users in business mode), otherwise only the parcel tab is brought up to
 * date with the refreshed user.
 */
class SettingsUpdateObserver(private val activity: MainActivity) : Observer<UserData> {
    override fun onChanged(value: UserData) {
        // Business mode needs both a business account and the saved isBusinessMode flag, which
        // defaults to the current user's isBusiness. For example, a business user who turned the
        // flag off gets false.
        val businessMode = value.isBusiness &&
            AppConfig.settings.getBoolean("isBusinessMode", UserDataManager.currentUser().isBusiness)
        // The My Store item is present exactly when the business menu is shown, so its presence
        // stands for the current mode.
        val showingMyStore = activity.binding.bottomNavigationBar.menu.findItem(R.id.item_my_store) != null
        if (businessMode != showingMyStore) {
            activity.updateBottomNav(businessMode)
        } else {
            activity.configureManufacturerTab(!businessMode)
        }
    }
}
