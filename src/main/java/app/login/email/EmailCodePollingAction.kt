/*
 * Cancels the unique work named UserPolling2, then posts a navigation event for the email access
 * screen through the view model's navigation value.
 */
package app.login.email

import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import androidx.work.WorkManager
import navigation.NavigationEvent

class EmailCodePollingAction(private val activity: EmailCodeAccessActivity) : () -> Unit {
    override fun invoke() {
        WorkManager.getInstance(activity).cancelUniqueWork("UserPolling2")
        activity.viewModel.let {
            // The subject is the constant "email", so only the first branch ever runs. The landing
            // branch is empty.
            when ("email") {
                "email" -> {
                    val value = EmailAccessActivity::class.java
                    // Cancellation is requested before navigating, so polling is asked to stop
                    // before the screen changes.
                    it.navigation.setValue(
                        NavigationEvent(
                            value, null, false, false, true, true
                        )
                    )
                }

                "landing" -> {}
            }
        }
    }
}
