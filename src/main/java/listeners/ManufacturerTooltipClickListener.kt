package listeners

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import config.AppConfig

/**
 * The parcel feature tooltip's body: closes the tooltip, remembers that the parcel list was opened
 * from it (so it is not offered again) and switches to the parcel tab.
 */
class ManufacturerTooltipClickListener(private val kind: Int, private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.clearTooltipContainer()
        AppConfig.userPreferences().edit()
            .putBoolean(AppConfig.userPrefix() + "_manufacturerListHasBeenShown", true)
            .apply()
        activity.binding.bottomNavigationBar.selectedItemId = R.id.item_manufacturer
    }
}
