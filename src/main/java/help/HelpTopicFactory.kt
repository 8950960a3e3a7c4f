/*
 * Builds each help center topic as a HelpCenterExtras: a title, a category constant, the questions
 * and the order it is about. Each question is a HelpCenterRouter whose HelpTopics value
 * AnswerState turns into the answer screen's action button and need-further-help link. Question
 * ids run from 1 to 15 across all topics without repeats. The payment and account topics pass the
 * order through unchanged.
 */
package help

import app.helpcenter.HelpCenterExtras
import app.helpdesk.actions.HelpTopics
import app.repository.UserRepository
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order

/**
 * Builds the help center's topics and their questions. Orders of manufacturers have their own
 * delivery question instead of the ones about collecting at a store.
 */
class HelpTopicFactory(val userRepository: UserRepository) {

    fun createOrderTopic(order: Order?): HelpCenterExtras {
        // Only an order whose orderType is exactly MANUFACTURER gets the single delivery question;
        // a null order or any other type gets the seven store questions.
        val questions = if (order?.orderType == "MANUFACTURER") {
            listOf(manufacturerOrderTopic())
        } else {
            listOf(
                firstOrderTopic(),
                secondOrderTopic(),
                thirdOrderTopic(),
                fourthOrderTopic(),
                fifthOrderTopic(),
                sixthOrderTopic(),
                seventhOrderTopic(),
            )
        }
        // CATEGORY_ORDER is what makes AnswerState give the need-further-help link its
        // CONTACT_FORM type for these questions, and HashUtils maps it to the same title.
        return HelpCenterExtras(R.string.helpdesk_topic_my_order, HelpCenterExtras.CATEGORY_ORDER, questions, order)
    }

    fun createPaymentTopic(order: Order?): HelpCenterExtras =
        HelpCenterExtras(
            R.string.helpcenter_topic_payment,
            HelpCenterExtras.CATEGORY_PAYMENT,
            listOf(
                HelpCenterRouter(10, R.string.helpcenter_q_charged_no_order, R.string.helpcenter_a_charged_no_order, "ChargedNoOrder", HelpTopics.SUPPORT),
                HelpCenterRouter(11, R.string.helpcenter_q_refund, R.string.helpcenter_a_refund, "Refund", HelpTopics.SUPPORT),
            ),
            order,
        )

    /**
     * Question 9 has no HelpTopics value, so AnswerState shows no action button for it but keeps
     * the need-further-help link; the other four each carry their own action.
     */
    fun createAccountTopic(order: Order?): HelpCenterExtras =
        HelpCenterExtras(
            R.string.helpcenter_topic_account,
            HelpCenterExtras.CATEGORY_ACCOUNT,
            listOf(
                HelpCenterRouter(STORE_SIGNUP_QUESTION, R.string.helpcenter_q_store_signup, R.string.helpcenter_a_store_signup, "StoreSignup"),
                HelpCenterRouter(12, R.string.helpcenter_q_suggest_store, R.string.helpcenter_a_suggest_store, "SuggestStore", HelpTopics.SUGGESTION),
                HelpCenterRouter(13, R.string.helpcenter_q_feedback, R.string.helpcenter_a_feedback, "Feedback", HelpTopics.FEEDBACK),
                HelpCenterRouter(14, R.string.helpcenter_q_careers, R.string.helpcenter_a_careers, "Careers", HelpTopics.CAREER),
                HelpCenterRouter(15, R.string.helpcenter_q_education, R.string.helpcenter_a_education, "Education", HelpTopics.EDUCATION),
            ),
            order,
        )

    /**
     * STORE_CLOSED opens the contact form, so AnswerState drops the need-further-help link for
     * this answer, as it does for NO_SHOW, PROBLEM, ALLERGIES, DIETARY and DELIVERY.
     */
    fun firstOrderTopic() =
        HelpCenterRouter(1, R.string.helpcenter_q_store_closed, R.string.helpcenter_a_store_closed, "StoreClosed", HelpTopics.STORE_CLOSED)

    fun secondOrderTopic() =
        HelpCenterRouter(2, R.string.helpcenter_q_missed_collection, R.string.helpcenter_a_missed_collection, "MissedCollection", HelpTopics.NO_SHOW)

    fun thirdOrderTopic() =
        HelpCenterRouter(3, R.string.helpcenter_q_order_problem, R.string.helpcenter_a_order_problem, "OrderProblem", HelpTopics.PROBLEM)

    fun fourthOrderTopic() =
        HelpCenterRouter(4, R.string.helpcenter_q_allergies, R.string.helpcenter_a_allergies, "Allergies", HelpTopics.ALLERGIES)

    fun fifthOrderTopic() =
        HelpCenterRouter(5, R.string.helpcenter_q_dietary, R.string.helpcenter_a_dietary, "Dietary", HelpTopics.DIETARY)

    /**
     * SUPPORT gets the my-orders action label and keeps the need-further-help link.
     */
    fun sixthOrderTopic() =
        HelpCenterRouter(6, R.string.helpcenter_q_cancel_order, R.string.helpcenter_a_cancel_order, "CancelOrder", HelpTopics.SUPPORT)

    fun seventhOrderTopic() =
        HelpCenterRouter(7, R.string.helpcenter_q_report_store, R.string.helpcenter_a_report_store, "ReportStore", HelpTopics.REPORT)

    fun manufacturerOrderTopic() =
        HelpCenterRouter(8, R.string.helpcenter_q_delivery, R.string.helpcenter_a_delivery, "Delivery", HelpTopics.DELIVERY)

    companion object {
        /** The question whose answer is the store sign-up flow rather than a text. */
        const val STORE_SIGNUP_QUESTION = 9
    }
}
