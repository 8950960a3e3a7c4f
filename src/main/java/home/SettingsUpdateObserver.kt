package home

import androidx.lifecycle.Observer
import app.order.UserDataManager
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.UserData
import config.AppConfig

/**
 * After a user refresh the bottom bar is rebuilt for the user's mode (My Store for business users in
 * business mode), which also updates the parcel tab.
 */
class SettingsUpdateObserver(private val activity: MainActivity) : Observer<UserData> {
    override fun onChanged(value: UserData) {
        val businessMode = value.isBusiness &&
            AppConfig.settings.getBoolean("isBusinessMode", UserDataManager.currentUser().isBusiness)
        activity.updateBottomNav(businessMode)
    }
}
