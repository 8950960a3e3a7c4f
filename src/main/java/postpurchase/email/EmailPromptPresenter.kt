/*
 * Validates the email typed into the post-purchase prompt. When it is valid, launches a coroutine
 * that asks the model to send the order email, then calls q_2.U and logs an accepted event. Both
 * paths to q_2.U pass the router's activity and receipt id with a fresh copy of destinations.
 */
package postpurchase.email

import android.view.View
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import androidx.activity.q_2
import app.postpurchase.U
import app.postpurchase.email.EmailPromptFragment
import com.app.tgtg.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import emailprompt.EmailPromptNavigator as Router
import app.auth.isInvalidEmail

class EmailPromptPresenter(
    val view: EmailPromptFragment,
    private val model: EmailPromptModel,
    private val router: Router,
    private val receiptId: String?,
    private val destinations: ArrayList<String>,
    private val scope: CoroutineScope
) : EmailPromptContract {

    override fun positiveBtnClicked() {
        val email: String = view.enteredEmail
        // Empty or invalid input shows the error text and stops before any request is launched.
        if (email.isEmpty() || email.isInvalidEmail()) {
            view.binding.errorText.text =
                view.context.getString(R.string.postpurchase_email_promt_error_valid_email)
            view.binding.errorText.visibility = View.VISIBLE
            return
        }
        // Hides an error left over from an earlier invalid attempt.
        view.binding.errorText.visibility = View.GONE
        scope.launch {
            model.updateUser(email, receiptId)
            // updateUser catches its own failures, so these lines run after it returns whether or
            // not the email was sent.
            q_2.U(router.activity, router.receiptId, ArrayList(destinations))
            AnalyticsManager.instance.logEvent(AnalyticsEvent.ACTION_EMAIL_POST_PURCHASE_ACCEPTED)
        }
    }

    override fun showDestinations() {
        q_2.U(router.activity, router.receiptId, ArrayList(destinations))
    }

}
