/*
 * Coroutine body that asks the contact repository to send a confirmation for more messages to the
 * given email while a progress indicator is shown. A non-null response hides the progress, logs
 * the contact-completed analytics event and shows confirmation popup state 1. Any exception hides
 * the progress and posts the error through postErrorToMain. Step 0 makes the call and may suspend,
 * and step 1 resumes with its response.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.contactus

import analytics.AnalyticsEvent
import app.auth.postErrorToMain
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import app.coroutines.internal.SuspendLambda
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

@DebugMetadata(
    c = "com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity\$sendConfirmation\$1",
    f = "ContactUsActivity.kt",
    l = [977],
    m = "invokeSuspend"
)
class SendConfirmationCoroutine(
    val activity: ContactUsActivity,
    val email: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SendConfirmationCoroutine(activity, email, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as SendConfirmationCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        var outcome = result.value
        val activity = this.activity
        // This label check sits outside the try, so an invalid label throws to the caller instead
        // of being posted as an error.
        when (label) {
            0 -> androidx.activity.o_2.d0(outcome)
            1 -> {}
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            if (label == 0) {
                activity.showProgress()
                val model = activity.viewModel
                // The label is advanced before the call, so a suspended call resumes this body in
                // the branch that reads the response.
                label = 1
                outcome = (suspend { model.contactUsRepository.sendConfirmationForMoreMessages(email) }).startCoroutineUninterceptedOrReturn(this)
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            } else {
                androidx.activity.o_2.d0(outcome)
            }
            if (outcome != null) {
                activity.hideProgress()
                val model = activity.viewModel
                model.itemRepository.logEvent(AnalyticsEvent.ACTION_CONTACT_COMPLETED)
                activity.showConfirmationPopup(1)
            }
        } catch (e: Exception) {
            activity.hideProgress()
            postErrorToMain(activity, e)
        }
        return Unit
    }
}
