/*
 * Text-change callback that tells the activity, on each edit, whether the message is blank,
 * meaning empty or only whitespace.
 */
package app.contactus

import android.text.Editable
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import kotlin.jvm.internal.Lambda

class MessageTextListener(val activity: ContactUsActivity) : Lambda<Unit>(1), (Editable) -> Unit {
    override fun invoke(editable: Editable) {
        val text = editable.toString()
        activity.updateMessage(text.isBlank())
    }
}
