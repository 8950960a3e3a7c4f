/*
 * Hosts the helpdeskScreen composable and, on view creation, tracks SCREEN_HELPCENTER. It sets the
 * host activity's footer title from a fixed string resource, then applies beige_10 to the fragment
 * and to the window status bar. Unlike the topic-specific screens, nothing here depends on a
 * selected topic.
 */
package com.app.tgtg.activities.helpdesk.ui.topic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import analytics.AnalyticsEvent
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import app.helpdesk.ui.helpdeskScreen
import androidx.compose.runtime.currentComposer
import app.helpcenter.ui.HelpCenterFragment
import app.auth.setStatusBarColor

class TopicFragment : HelpCenterFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        setContent {
            helpdeskScreen(helpCenterViewModel, currentComposer, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        helpCenterViewModel.trackingService.trackScreen(AnalyticsEvent.SCREEN_HELPCENTER)

        // The cast on the next line requires the host activity to be HelpCenterActivity; any other
        // host throws ClassCastException.
        val toolbarTitle = getString(R.string.helpdesk_topic_toolbar_title)
        (requireActivity() as HelpCenterActivity).binding.includedFooter.titleText.text = toolbarTitle

        applyColor(R.color.beige_10)

        // The status bar uses the same beige_10 resource as applyColor so the two match; the call
        // changes the activity's window, not this fragment's view.
        requireActivity().window.setStatusBarColor(requireActivity(), R.color.beige_10)
    }
}
