/*
 * Fills the contact screen once receipts are loaded. It fetches orders through the view model and
 * builds the order adapter. It then either enables the topic and order pickers or, when there are
 * no orders, falls back to the general-question topic. Next it replays the saved question's topic,
 * reason and order onto the screen, confirming those marked as confirmed. Finally it ends the
 * initial load and hides the progress indicator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.contactus

import android.os.Handler
import android.os.Looper
import android.view.View
import app.tasks.SwitchRunnable
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.model.remote.Order
import extensions.setOnClick
import kotlinx.coroutines.CoroutineScope
import contact.Question
import contact.ContactReason as ReasonType
import contact.ContactTopic as Topic
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import app.coroutines.internal.SuspendLambda

@DebugMetadata(
    c = "com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity\$initUi\$3",
    f = "ContactUsActivity.kt",
    l = [245],
    m = "invokeSuspend"
)
class InitUiCoroutine(
    val activity: ContactUsActivity,
    val question: Question,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label: Int = 0

    /**
     * Makes a fresh instance for the same activity and question; invoke starts that instance with
     * Unit, so each launch runs from step 0.
     */
    @Suppress("UNCHECKED_CAST")
    fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return InitUiCoroutine(activity, question, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as InitUiCoroutine).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        var outcome = result.value
        val activity = this.activity
        // Step 0 starts getReceipts and returns if it suspends, and step 1 resumes with the
        // receipts as the outcome. Any other label is an illegal resume.
        when (label) {
            0 -> {
                androidx.activity.o_2.d0(outcome)
                val model = activity.viewModel
                label = 1
                outcome = model.getReceipts(this)
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }

            1 -> androidx.activity.o_2.d0(outcome)

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val orders = outcome as List<Order>
        activity.orderAdapter = activity.OrderSpinnerAdapter(activity, orders.toTypedArray())
        val hasOrders = orders.isNotEmpty()
        val question = this.question
        if (hasOrders) {
            val topics = question.category.topics.copyOf()
            activity.binding.tvSelectedReason.setOnClick(ReasonSpinnerClick(activity))
            activity.topicAdapter = activity.TopicSpinnerAdapter(activity, *topics)
            activity.setOrderPickerVisible(true)
            // A saved order id with no matched order is looked up in the loaded list. For example,
            // id A checked against orders B and C finds nothing, so the topic and both the topic
            // and order confirmations are reset while the reason is kept.
            if (!question.orderId.isNullOrBlank() && question.order == null) {
                val order = orders.firstOrNull { it.orderId == question.orderId }
                question.order = order
                if (order == null) {
                    question.topic = null
                    question.topicConfirmed = false
                    question.orderConfirmed = false
                }
            }
        } else {
            activity.binding.helperBoxTitle.animate().setDuration(100L).alpha(0.0f).start()
            activity.binding.helperBoxDescription.animate().setDuration(100L).alpha(0.0f).start()
            // The helper texts fade out over 100 ms, and the posted task runs 200 ms later, after
            // the fade has ended.
            Handler(Looper.getMainLooper()).postDelayed(SwitchRunnable(14, activity), 200L)
            // With no orders, the topic is forced to the general question and the reason is
            // cleared, so the replay below selects that topic and skips the reason.
            question.topic = Topic.CONSUMER_GENERAL_QUESTION
            question.reason = null
        }

        val topic = question.topic
        if (topic != null) {
            activity.selectTopic(topic)
            activity.showTopic(topic)
            if (question.topicConfirmed) {
                activity.confirmTopic()
            }
        }
        val reason = question.reason
        if (reason != null) {
            activity.selectReason(reason)
            activity.showReason(reason)
            if (question.reasonConfirmed) {
                activity.confirmReason(false)
            }
        }
        val order = question.order
        if (order != null) {
            // Order details are shown only for a confirmed order, but every restored order becomes
            // the view model's selected order and the dialog is cancelled.
            if (question.orderConfirmed) {
                activity.showOrderDetails(true, true)
            }
            activity.viewModel.selectedOrder = order
            activity.showOrder(order)
            activity.dialog.cancel()
        }
        // A follow-up reason swaps in the follow-up helper text and disables the helper box: its
        // title and arrow are hidden and its click listener is removed.
        if (question.reason == ReasonType.MISSED_COLLECTION_CONTACT_AGAIN) {
            activity.showHelperText(R.string.contact_us_helper_box_follow_up)
            val helperBoxTitle: View = activity.binding.helperBoxTitle
            helperBoxTitle.visibility = View.GONE
            activity.binding.helperBox.setOnClickListener(null)
            activity.binding.ivHelperBoxArrow.visibility = View.GONE
        }
        activity.viewModel.initialLoad = false
        activity.hideProgress()
        return Unit
    }
}
