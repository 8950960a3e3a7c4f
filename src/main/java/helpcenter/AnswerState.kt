/*
 * Derives the answer screen's state from one HelpCenterRouter and the topic it was chosen in,
 * through the of factory. The question's HelpTopics value drives the action button and its label,
 * the need-further-help link and showInstagram. The topic's category alone decides the link's
 * contact-form type.
 */
package helpcenter

import androidx.annotation.StringRes
import app.helpcenter.HelpCenterExtras
import app.helpdesk.actions.HelpTopics
import com.app.tgtg.R
import help.HelpCenterRouter

/**
 * What the answer screen of the help center shows for the chosen question: the question as the
 * title ([defaultTitle] when it has none), its answer, the button of the question's action
 * ([showPhoneUs], labelled [phoneUsNumberResId]), the Instagram button and the need-further-help
 * link, which opens the contact form about an order ([type]) or a general question (null).
 */
class AnswerState(
    @StringRes val title: Int,
    @StringRes val defaultTitle: Int,
    @StringRes val description: Int?,
    val showPhoneUs: Boolean,
    @StringRes val phoneUsNumberResId: Int?,
    val showInstagram: Boolean,
    val needHelp: Boolean,
    val type: ShowBadOrderExperienceType?,
) {

    /**
     * Example: StoreClosed in the order topic gives showPhoneUs true with the contact-us label,
     * needHelp false, showInstagram false and type CONTACT_FORM. The store sign-up question, with
     * no type, gives no button, a null label and needHelp true. An answer id of 0 makes
     * description null.
     */
    companion object {

        /** The state for [question] of [topic], the topic the user chose it in. */
        fun of(question: HelpCenterRouter, topic: HelpCenterExtras?): AnswerState =
            AnswerState(
                title = question.label,
                defaultTitle = topic?.toolbarTitle ?: R.string.helpdesk_topic_title,
                description = question.answer.takeIf { it != 0 },
                showPhoneUs = question.type != null,
                phoneUsNumberResId = question.type?.let { actionLabel(it) },
                // Where the app is not live yet and on food waste, the user can follow its news.
                showInstagram = question.type == HelpTopics.SUGGESTION || question.type == HelpTopics.EDUCATION,
                // The link is left out where the question's own action already is the contact form.
                needHelp = question.type?.let { !opensContactForm(it) } ?: true,
                type = if (topic?.category == HelpCenterExtras.CATEGORY_ORDER) ShowBadOrderExperienceType.CONTACT_FORM else null,
            )

        /** The actions that open the contact form (see HelpCenterMenuAction). */
        private fun opensContactForm(type: HelpTopics): Boolean = when (type) {
            // This when has an else, so a new HelpTopics value keeps the link without notice. Keep
            // it in step with the contact-us labels below; SUGGESTION is the one that opens the
            // form under its own label.
            HelpTopics.ALLERGIES, HelpTopics.PROBLEM, HelpTopics.DIETARY, HelpTopics.STORE_CLOSED,
            HelpTopics.NO_SHOW, HelpTopics.DELIVERY, HelpTopics.SUGGESTION -> true
            else -> false
        }

        @StringRes
        private fun actionLabel(type: HelpTopics): Int = when (type) {
            // No else branch, so a new HelpTopics value will not compile until it gets a label
            // here.
            HelpTopics.ALLERGIES, HelpTopics.PROBLEM, HelpTopics.DIETARY, HelpTopics.STORE_CLOSED,
            HelpTopics.NO_SHOW, HelpTopics.DELIVERY -> R.string.helpcenter_answer_action_contact_us
            HelpTopics.SUPPORT -> R.string.helpcenter_answer_action_my_orders
            HelpTopics.REPORT -> R.string.helpcenter_answer_action_report_store
            HelpTopics.SUGGESTION -> R.string.helpcenter_answer_action_suggest_store
            HelpTopics.FEEDBACK -> R.string.helpcenter_answer_action_feedback
            HelpTopics.CAREER -> R.string.helpcenter_answer_action_careers
            HelpTopics.EDUCATION -> R.string.helpcenter_answer_action_education
        }
    }
}
