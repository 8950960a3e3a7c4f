/*
 * Turns the help center navigator's type into a help topic and passes it to the view model's
 * selectTopic; since it is a no-argument function, an instance can be handed over wherever a
 * callback of that shape is taken. Each call first reports an analytics event with the navigator's
 * topic, then branches on its type. Order problems build a QuestionSelected whose Question carries
 * the current help center topic's order. Support, report and feedback select fixed topics, while
 * career and education open a web page topic from the user settings.
 */
package app.helpdesk.actions

import analytics.AnalyticsEvent
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel.HelpTopic.CareerTopic
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel.HelpTopic.FeedbackTopic
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel.HelpTopic.QuestionSelected
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel.HelpTopic.ReportTopic
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel.HelpTopic.SupportTopic
import contact.ContactTopic as ExperienceType
import contact.ContactReason as ProblemType
import contact.Question

class HelpCenterMenuAction(val viewModel: HelpCenterViewModel) : () -> Unit {

    override fun invoke() {
        // The event is sent only when both the navigator and its topic are non-null, and it is
        // sent before the topic is chosen, even for a type that then selects nothing.
        viewModel.navigator?.topic?.let {
            viewModel.trackingService.trackEvent(AnalyticsEvent.OTHER_HELPCENTER_ACTION_CLICKED, "Topic", it)
        }
        // A null navigator or type, or any type not listed, falls to the else branch and selects
        // nothing.
        when (viewModel.navigator?.type) {
            // Allergies sets hasAllergies and no entry reason; debugInfo is "order" when the help
            // center topic has an order and "helpDesk" otherwise, e.g. no topic at all gives order
            // null and "helpDesk".
            HelpTopics.ALLERGIES -> viewModel.selectTopic(
                QuestionSelected(
                    Question(
                        contactTopic = ExperienceType.BAD_ORDER_EXPERIENCE,
                        hasAllergies = true,
                        order = viewModel.getHelpCenterTopic()?.order,
                        debugInfo = if (viewModel.getHelpCenterTopic()?.order != null) "order" else "helpDesk"
                    )
                )
            )
            // This topic presets no problem and no allergy: the user picks the problem in the form.
            HelpTopics.PROBLEM -> viewModel.selectTopic(
                QuestionSelected(
                    Question(
                        contactTopic = ExperienceType.BAD_ORDER_EXPERIENCE,
                        order = viewModel.getHelpCenterTopic()?.order,
                        debugInfo = if (viewModel.getHelpCenterTopic()?.order != null) "order" else "helpDesk"
                    )
                )
            )
            // Dietary marks the allergy through the entry reason ALLERGIC_TO_ORDER rather than
            // through the hasAllergies flag.
            HelpTopics.DIETARY -> viewModel.selectTopic(
                QuestionSelected(
                    Question(
                        contactTopic = ExperienceType.BAD_ORDER_EXPERIENCE,
                        entryReason = ProblemType.ALLERGIC_TO_ORDER,
                        order = viewModel.getHelpCenterTopic()?.order,
                        debugInfo = if (viewModel.getHelpCenterTopic()?.order != null) "order" else "helpDesk"
                    )
                )
            )
            HelpTopics.STORE_CLOSED -> viewModel.selectTopic(
                QuestionSelected(
                    Question(
                        contactTopic = ExperienceType.BAD_ORDER_EXPERIENCE,
                        entryReason = ProblemType.STORE_CLOSED,
                        order = viewModel.getHelpCenterTopic()?.order,
                        debugInfo = if (viewModel.getHelpCenterTopic()?.order != null) "order" else "helpDesk"
                    )
                )
            )
            HelpTopics.NO_SHOW -> viewModel.selectTopic(
                QuestionSelected(
                    Question(
                        contactTopic = ExperienceType.BAD_ORDER_EXPERIENCE,
                        entryReason = ProblemType.MISSED_COLLECTION_WINDOW,
                        order = viewModel.getHelpCenterTopic()?.order,
                        debugInfo = if (viewModel.getHelpCenterTopic()?.order != null) "order" else "helpDesk"
                    )
                )
            )
            // Only delivery uses the DELIVERY_ISSUE contact topic instead of BAD_ORDER_EXPERIENCE.
            HelpTopics.DELIVERY -> viewModel.selectTopic(
                QuestionSelected(
                    Question(
                        contactTopic = ExperienceType.DELIVERY_ISSUE,
                        entryReason = ProblemType.DELIVERY_PROBLEM,
                        order = viewModel.getHelpCenterTopic()?.order,
                        debugInfo = if (viewModel.getHelpCenterTopic()?.order != null) "order" else "helpDesk"
                    )
                )
            )
            HelpTopics.SUPPORT -> viewModel.selectTopic(SupportTopic)
            HelpTopics.REPORT -> viewModel.selectTopic(ReportTopic)
            // Suggestion passes the order but sets no debugInfo.
            HelpTopics.SUGGESTION -> viewModel.selectTopic(
                QuestionSelected(
                    Question(
                        contactTopic = ExperienceType.STORE_SUGGESTION,
                        order = viewModel.getHelpCenterTopic()?.order
                    )
                )
            )
            HelpTopics.FEEDBACK -> viewModel.selectTopic(FeedbackTopic)
            // The careers URL must be set in the user settings: a null value throws
            // NullPointerException at the !! before any topic is selected.
            HelpTopics.CAREER -> viewModel.selectTopic(
                CareerTopic(
                    viewModel.userRepository.getUserSettings().careersUrl!!,
                    R.string.webview_careers_title
                )
            )
            // Education reuses CareerTopic, only with the education URL and title.
            HelpTopics.EDUCATION -> viewModel.selectTopic(
                CareerTopic(
                    viewModel.userRepository.getUserSettings().educationUrl!!,
                    R.string.webview_education_title
                )
            )
            else -> {}
        }
    }

}
