/*
 * Hides the email access screen's progress view. It throws if the activity's binding is null.
 */
package app.login.email

import android.view.View
import com.app.tgtg.activities.login.email.EmailAccessActivity

class HideProgressAction(private val activity: EmailAccessActivity) : () -> Unit {
    override fun invoke() {
        activity.binding!!.progressView.visibility = View.GONE
    }
}
