/*
 * Handles the phone prompt's two buttons. The positive button validates the prefixed number, saves
 * it through the model off the main thread and then calls q_2.U with router.c, router.d and a copy
 * of destinations. The negative button skips saving and calls q_2.U straight away.
 */
package app.postpurchase.phone

import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import android.app.Activity
import android.view.View
import androidx.activity.q_2
import app.postpurchase.U
import app.auth.isValidPhone
import com.app.tgtg.R
import routing.PhonePromptRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import config.AppConfig
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhonePromptPresenter(
    val view: PhonePromptFragment,
    val model: PhonePromptModelContract,
    val router: PhonePromptRouter,
    val destinations: ArrayList<String>,
    val scope: CoroutineScope
) : PhonePromptPresenterContract {
    override fun positiveBtnClicked() {
        val phone = view.getPhoneNumber()
        var number = view.getPhonePrefix()
        // A missing plus is added, so prefix 45 with phone 12345678 is checked as +4512345678.
        if(!number.startsWith("+")) {
            number = "+$number"
        }
        // An empty phone number shows the same invalid-number error without calling the validator.
        if(phone.isNotEmpty()) {
            // The error text is shown when isValidPhone returns false and cleared when it returns
            // true.
            if (!isValidPhone(number+phone)) {
                view.binding.errorText.text = view.context.getString(R.string.phone_prompt_error_unvalid_number)
                view.binding.errorText.visibility = View.VISIBLE
            } else {
                view.binding.errorText.visibility = View.GONE
                scope.launch {
                    // The model cast assumes a PhonePromptModel; only the update runs on the IO
                    // dispatcher.
                    val result = withContext(Dispatchers.IO) {
                        (model as PhonePromptModel).updateUser(number, phone)
                    }
                    // The dismissed flag is set only on success, while navigation and the
                    // analytics event run even when the update failed.
                    if(result) {
                        AppConfig.setPhonePromptDismissed(false)
                    }
                    q_2.U(router.c as Activity, router.d as String, ArrayList(destinations))
                    AnalyticsManager.getInstance().logEvent(AnalyticsEvent.ACTION_PHONE_POST_PURCHASE_ADDED)
                }
            }
        } else {
            view.binding.errorText.text = view.context.getString(R.string.phone_prompt_error_unvalid_number)
            view.binding.errorText.visibility = View.VISIBLE
        }
    }

    override fun negativeBtnClicked() {
        AppConfig.setPhonePromptDismissed(false)
        q_2.U(router.c as Activity, router.d as String, ArrayList(destinations))
    }
}
