/*
 * Reads the receiptId extra from whatever intent the activity holds at each access, so a later
 * setIntent changes the result.
 */
package emailprompt

import android.app.Activity

/**
 * Where the email prompt leads on from: its screen, and the receipt id the screen was opened
 * with (null when it got none).
 */
class EmailPromptNavigator(val activity: Activity) {
    val receiptId: String?
        get() = activity.intent.getStringExtra("receiptId")
}
