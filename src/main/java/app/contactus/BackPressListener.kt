/*
 * Click handler that sends a tap to the activity's back-press dispatcher, so it acts like the
 * system back action.
 */
package app.contactus

import android.view.View
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import kotlin.jvm.internal.Lambda

class BackPressListener(val activity: ContactUsActivity) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
