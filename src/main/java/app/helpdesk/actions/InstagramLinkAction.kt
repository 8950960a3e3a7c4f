/*
 * Opens the Instagram link from the user settings as a text topic in the help center.
 */
package app.helpdesk.actions

import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel.HelpTopic.TextTopic

class InstagramLinkAction(val viewModel: HelpCenterViewModel) : () -> Unit {

    override fun invoke() {
        // A null URL selects nothing.
        viewModel.userRepository.getUserSettings().instagramUrl?.let {
            viewModel.selectTopic(TextTopic(it))
        }
    }

}
