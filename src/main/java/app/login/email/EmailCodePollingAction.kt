package app.login.email

import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import j5.d0_2
import navigation.NavigationEvent

class EmailCodePollingAction(private val activity: EmailCodeAccessActivity) : () -> Unit {
    /**
     * Logs the polling event and then navigates to the email entry screen; the "landing" branch is
     * never taken.
     */
    override fun invoke() {
        d0_2.f(activity).c("UserPolling2")
        activity.viewModel.let {
            when ("email") {
                "email" -> {
                    val value = EmailAccessActivity::class.java
                    it.navigationEvent.l(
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
