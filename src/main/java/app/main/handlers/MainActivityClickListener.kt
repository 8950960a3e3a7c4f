/*
 * Handles a click on a main-activity view by clickAction. A value of 0 hides the alert banner
 * popup, and any other value opens the order list through the activity's navigator.
 */
package app.main.handlers

import android.view.View
import com.app.tgtg.activities.main.MainActivity

class MainActivityClickListener(
    private val activity: MainActivity,
    private val clickAction: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (clickAction) {
            0 -> activity.hideAlertBannerPopup()
            else -> activity.navigator.openOrderList()
        }
    }
}
