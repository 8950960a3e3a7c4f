/*
 * Chains the post-purchase prompt screens. postPurchaseDestinations builds the user's ordered list
 * of prompt names. Each screen calls U when it is done. U skips the entries for that screen,
 * starts the next screen by class name with the rest of the list and the receipt id, and finishes
 * the caller, or opens home when no entry is left. b keeps one entered user that all screens
 * share.
 */
package app.postpurchase

import account.EntryUser
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.activity.q_2
import app.auth.BottomNavDialog
import app.order.UserDataManager
import com.app.tgtg.R
import config.AppConfig

/**
 * The post-purchase flow: after a purchase a row of prompts may follow (email, phone,
 * notifications), named by the "destinations" list each screen gets with its receipt id.
 * These are the q_2 members its screens call: [b] holds what the user typed in the current
 * prompt, [U] moves on to the next prompt.
 */
private var enteredUser: EntryUser? = null

/**
 * Only this accessor touches the file-private backing value, and every receiver shares it.
 */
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
    // A copy, so removing entries never changes the caller's list.
    val remaining = ArrayList(destinations)
    // A prompt got the destinations its explanation got: the explanation is passed too.
    val passed = setOf(activity.javaClass.name, activity.javaClass.name.replace(".email.EmailPrompt", ".emailexplanation.EmailExplanation")
        .replace(".phone.PhonePrompt", ".phoneexplanation.PhoneExplanation"))
    // From EmailPromptActivity, a leading EMAIL_EXPLANATION is skipped because the prompt already
    // followed it. An unknown name maps to null, which is never in passed, so the loop stops
    // there.
    while (remaining.isNotEmpty() && destinationScreen(remaining[0]) in passed) {
        remaining.removeAt(0)
    }
    // The next entry is removed before it is mapped, so an unknown name ends the chain on the home
    // screen.
    val next = if (remaining.isEmpty()) null else destinationScreen(remaining.removeAt(0))
    if (next == null) {
        val home = BottomNavDialog(activity)
        home.setDestination(BottomNavDialog.Destination.DISCOVER)
        home.receiptId = receiptId
        home.start()
    } else {
        // The extras are named receiptId and destinations, and a receiving screen must read them
        // under those keys.
        activity.startActivity(
            Intent().setClassName(activity, next)
                .putExtra("receiptId", receiptId)
                .putStringArrayListExtra("destinations", remaining)
        )
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
    activity.finish()
}

/**
 * The prompts that follow a purchase for the logged-in user, in order: order e-mails while the
 * user's e-mail is missing or not verified, the phone number while none is given (each unless the
 * user declined it before), and notifications while the app may not post them.
 */
fun postPurchaseDestinations(context: Context): ArrayList<String> {
    val user = UserDataManager.currentUser()
    val destinations = ArrayList<String>()
    // A verified, non-blank address or an earlier dismissal leaves the e-mail prompt out.
    if (!AppConfig.emailPromptDismissed() && (user.email.isNullOrBlank() || !user.userEmailVerified)) destinations.add("EMAIL_EXPLANATION")
    if (!AppConfig.phonePromptDismissed() && user.phoneNumber.isNullOrBlank()) destinations.add("PHONE_EXPLANATION")
    // Below API 33 there is no runtime notification permission, so only the app-level switch
    // counts.
    val mayNotify = NotificationManagerCompat.from(context).areNotificationsEnabled() && (Build.VERSION.SDK_INT < 33 ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
    // There is no dismissal check here: while notifications stay off, every purchase ends with
    // this prompt.
    if (!mayNotify) destinations.add("NOTIFICATION_EXPLANATION")
    return destinations
}
