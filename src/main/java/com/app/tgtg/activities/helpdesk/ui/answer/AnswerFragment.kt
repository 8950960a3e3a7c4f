/*
 * Hosts a Compose help-center screen and, once the view exists, logs a topic screen event. Both
 * steps use the helpCenterViewModel inherited from the base fragment.
 */
package com.app.tgtg.activities.helpdesk.ui.answer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import analytics.AnalyticsEvent
import app.helpcenter.ui.HelpCenterFragment as HelpCenterBaseFragment
import app.helpdesk.actions.HelpCenterContent

class AnswerFragment : HelpCenterBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        setContent {
            HelpCenterContent(helpCenterViewModel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModel = helpCenterViewModel
        // Tracking is skipped when either the navigator or its topic is null; otherwise the topic
        // is sent under the "Topic" key.
        viewModel.navigator?.topic?.let { topic ->
            viewModel.trackingService.trackEvent(AnalyticsEvent.SCREEN_HELPCENTER_TOPIC, "Topic", topic)
        }
    }
}
