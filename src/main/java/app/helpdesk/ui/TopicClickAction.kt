package app.helpdesk.ui

import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import enums.ButtonStyleMapper
import model.HelpCenterExtras

class TopicClickAction(val viewModel: HelpCenterViewModel, val topic: HelpCenterExtras) : Function0<Unit> {
    override fun invoke() {
        // Only the ordinals 0, 1 and 2 map to a topic, each with argument 0. Any other type leaves
        // selection unchanged.
        val helpTopic = when (ButtonStyleMapper.ordinal(topic.type)) {
            0 -> HelpCenterViewModel.HelpTopic.OrderTopic(0)
            1 -> HelpCenterViewModel.HelpTopic.PaymentTopic(0)
            2 -> HelpCenterViewModel.HelpTopic.AccountTopic(0)
            else -> null
        }
        if (helpTopic != null) {
            viewModel.getSelectTopic(helpTopic)
        }
    }
}
