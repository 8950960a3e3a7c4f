/*
 * Reports a notification setting change to the activity only when the user pressed the switch.
 */
package app.notifications

import android.widget.CompoundButton
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity

class NotificationSwitchListener(
    private val activity: NotificationSettingsActivity,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(v: CompoundButton, value: Boolean) {
        // isPressed is false when the checked state is set from code, so those changes never reach
        // onSettingsChanged.
        if (v.isPressed) {
            activity.onSettingsChanged()
        }
    }
}
