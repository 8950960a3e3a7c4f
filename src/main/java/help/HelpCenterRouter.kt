package help

import android.os.Parcelable
import androidx.annotation.StringRes
import app.helpdesk.actions.HelpTopics
import kotlinx.parcelize.Parcelize

/**
 * One question of the help center: its label in the question list, the answer shown for it, the
 * topic name sent with the tracking events and the action the answer screen offers ([type];
 * null offers none).
 */
@Parcelize
class HelpCenterRouter(
    val id: Int,
    @StringRes val label: Int,
    @StringRes val answer: Int,
    val topic: String,
    val type: HelpTopics? = null,
) : Parcelable
