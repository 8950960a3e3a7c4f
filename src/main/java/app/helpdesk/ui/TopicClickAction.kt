package app.helpdesk.ui

import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import app.helpcenter.HelpCenterExtras

class TopicClickAction(val viewModel: HelpCenterViewModel, val topic: HelpCenterExtras) : Function0<Unit> {
    override fun invoke() {
        // Only the categories order, payment and account (1, 2 and 3) map to a topic. Any other
        // type leaves selection unchanged.
        val helpTopic = when (topic.type - 1) {
            0 -> HelpCenterViewModel.HelpTopic.OrderTopic()
            1 -> HelpCenterViewModel.HelpTopic.PaymentTopic()
            2 -> HelpCenterViewModel.HelpTopic.AccountTopic()
            else -> null
        }
        if (helpTopic != null) {
            viewModel.selectTopic(helpTopic)
        }
    }
}
