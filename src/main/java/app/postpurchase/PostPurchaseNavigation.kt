package app.postpurchase

import account.EntryUser
import android.app.Activity
import android.content.Intent
import androidx.activity.q_2
import app.auth.BottomNavDialog
import com.app.tgtg.R

/**
 * The post-purchase flow: after a purchase a row of prompts may follow (email, phone,
 * notifications), named by the "destinations" list each screen gets with its receipt id.
 * These are the q_2 members its screens call: [b] holds what the user typed in the current
 * prompt, [U] moves on to the next prompt.
 */
private var enteredUser: EntryUser? = null

var q_2.b: EntryUser?
    get() = enteredUser
    set(value) {
        enteredUser = value
    }

private const val SCREENS = "com.app.tgtg.activities.postpurchase"

/**
 * The class name of the screen a destination names, under its own name or its screen's class
 * name; null for none. By name, so the flow does not depend on the screens' classes.
 */
private fun destinationScreen(destination: String): String? = when (destination) {
    "EMAIL_EXPLANATION", "EmailExplanationActivity" -> "$SCREENS.emailexplanation.EmailExplanationActivity"
    "EMAIL_PROMPT", "EmailPromptActivity" -> "$SCREENS.email.EmailPromptActivity"
    "PHONE_EXPLANATION", "PhoneExplanationActivity" -> "$SCREENS.phoneexplanation.PhoneExplanationActivity"
    "PHONE_PROMPT", "PhonePromptActivity" -> "$SCREENS.phone.PhonePromptActivity"
    "NOTIFICATION_EXPLANATION", "SolleTiaActivity" -> "$SCREENS.notification.SolleTiaActivity"
    else -> null
}

/**
 * Leaves [activity] for the next destination: destinations naming [activity]'s own screen are
 * skipped, the first one left opens with the rest as its destinations and the same receipt id.
 * When none is left (or the next names no screen) the home screen opens on the Discover tab.
 * The current screen is finished either way, so back does not return to a done prompt.
 */
fun q_2.U(activity: Activity, receiptId: String?, destinations: ArrayList<String>) {
    val remaining = ArrayList(destinations)
    while (remaining.isNotEmpty() && destinationScreen(remaining[0]) == activity.javaClass.name) {
        remaining.removeAt(0)
    }
    val next = if (remaining.isEmpty()) null else destinationScreen(remaining.removeAt(0))
    if (next == null) {
        val home = BottomNavDialog(activity)
        home.setDestination(BottomNavDialog.Destination.DISCOVER)
        home.receiptId = receiptId
        home.start()
    } else {
        activity.startActivity(
            Intent().setClassName(activity, next)
                .putExtra("receiptId", receiptId)
                .putStringArrayListExtra("destinations", remaining)
        )
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
    activity.finish()
}
