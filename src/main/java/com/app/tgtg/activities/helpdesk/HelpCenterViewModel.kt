/*
 * Backs the help centre screens. The order and the chosen topic live in the SavedStateHandle, so
 * they survive process recreation, and HelpCenterActivity reads the topic to pick its start
 * screen. selectTopic stores the matching topic extras and posts the chosen HelpTopic to
 * topicLiveData. Once a navigator is set, state builds the answer screen's content, and the action
 * helpers take this model as their input.
 */
package com.app.tgtg.activities.helpdesk

import analytics.AnalyticsManager
import analytics.AnalyticsEvent
import app.helpdesk.actions.HelpCenterMenuAction
import app.helpdesk.actions.InstagramLinkAction
import com.app.tgtg.model.remote.UserSettings
import helpcenter.AnswerState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import common.Resource
import app.helpcenter.HelpCenterExtras
import help.HelpCenterRouter
import help.HelpTopicFactory
import contact.Question
import app.repository.UserRepository

class HelpCenterViewModel(
    private val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val trackingService: AnalyticsManager,
    val topicsProvider: HelpTopicFactory,
) : ViewModel() {

    /**
     * Both getters return null when their key is absent from saved state.
     */
    fun getOrder(): Order? = savedStateHandle[ORDER]
    fun getHelpCenterTopic(): HelpCenterExtras? = savedStateHandle[HELP_CENTER_TOPIC]

    private val topicEvents = MutableLiveData<Resource<HelpTopic>>()
    val topicLiveData = topicEvents
    /**
     * Built once at construction from the order saved at that time, so a later change to ORDER
     * does not alter the list.
     */
    val topics = listOf(topicsProvider.createOrderTopic(getOrder()), topicsProvider.createPaymentTopic(getOrder()), topicsProvider.createAccountTopic(getOrder()))

    fun selectTopic(topic: HelpTopic) {
        // Only the three section topics store extras; any other HelpTopic is still posted but
        // leaves the saved topic as it was.
        when (topic) {
            is HelpTopic.OrderTopic -> savedStateHandle[HELP_CENTER_TOPIC] = topicsProvider.createOrderTopic(getOrder())
            is HelpTopic.PaymentTopic -> savedStateHandle[HELP_CENTER_TOPIC] = topicsProvider.createPaymentTopic(getOrder())
            is HelpTopic.AccountTopic -> savedStateHandle[HELP_CENTER_TOPIC] = topicsProvider.createAccountTopic(getOrder())
            else -> {

            }
        }
        // postValue delivers on the main thread, so this can be called from any thread, and
        // several posts made before delivery keep only the last one.
        topicEvents.postValue(Resource(topic))
    }

    /**
     * Null until set from outside; while null, state is null and the tracking event sends a null
     * topic.
     */
    var navigator: HelpCenterRouter? = null

    /**
     * What the answer screen shows, built from the chosen question ([navigator]) and its topic;
     * null before a question is chosen.
     */
    val state: AnswerState?
        get() = navigator?.let { AnswerState.of(it, getHelpCenterTopic()) }

    /** The client's settings, e.g. the Instagram page the answer screen links to. */
    fun getClientSetting(): UserSettings = userRepository.getUserSettings()

    /** The button under an answer: runs the chosen question's action. */
    fun selectContactUs() = HelpCenterMenuAction(this).invoke()

    fun openInstagram() = InstagramLinkAction(this).invoke()

    fun trackNeedFurtherHelpShowButtonClicked() {
        trackingService.trackEvent(AnalyticsEvent.OTHER_HELPCENTER_NEED_HELP_CLICKED, "Topic", navigator?.topic)
    }

    sealed class HelpTopic {

        class TextTopic(val text: String) : HelpTopic()

        /**
         * The three section topics share one action to the question screen; selectTopic tells them
         * apart only by class.
         */
        class OrderTopic : HelpTopic() {
            val actionId = R.id.action_topicFragment_to_questionFragment
        }

        class PaymentTopic : HelpTopic() {
            val actionId = R.id.action_topicFragment_to_questionFragment
        }

        class AccountTopic : HelpTopic() {
            val actionId = R.id.action_topicFragment_to_questionFragment
        }

        class QuestionSelected(val question: Question) : HelpTopic()
        /**
         * Leads from the question list to the answer screen.
         */
        class QuestionAnswerAction : HelpTopic() {
            val actionId = R.id.action_questionFragment_to_answerFragment
        }

        class CareerTopic(val title: String, val topicId: Int) : HelpTopic() {
            val category = "career"
        }

        object SupportTopic : HelpTopic()
        object FeedbackTopic : HelpTopic()
        object ReportTopic : HelpTopic()

        object FaqTopic : HelpTopic()
    }

    companion object {
        private const val ORDER = "ORDER"
        /**
         * HelpCenterActivity reads this key through getHelpCenterTopic to choose its start
         * destination.
         */
        private const val HELP_CENTER_TOPIC = "helpcenter"
    }

}
