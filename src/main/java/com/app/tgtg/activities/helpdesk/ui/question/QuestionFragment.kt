/*
 * Hosts the HelpCenterScreen composable, then on view creation logs a category screen event,
 * applies neutral_10 and sets the host activity's footer title. All three read
 * getHelpCenterTopic() from the shared view model; tracking tolerates a null topic, but the title
 * requires one.
 */
package com.app.tgtg.activities.helpdesk.ui.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.currentComposer
import app.main.handlers.orderTypeMappedToItemTypeForTracking
import analytics.AnalyticsEvent
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import helpcategory.HashUtils
import app.helpcenter.ui2.HelpCenterScreen
import app.helpcenter.ui2.HiltQuestionFragmentBase

class QuestionFragment : HiltQuestionFragmentBase() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            HelpCenterScreen(helpCenterViewModel, currentComposer, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = helpCenterViewModel
        // All three keys are always present, but each value is null when the topic or a nested
        // field is missing.
        val trackingMap = hashMapOf(
            "Category" to viewModel.getHelpCenterTopic()?.category?.let { helpCenterCategory->
                HashUtils.categoryName(helpCenterCategory)
            },
            "Manufacturers_Item" to viewModel.getHelpCenterTopic()?.order?.orderType?.let {
                // This is true only when orderType is exactly "MANUFACTURER", false for any other
                // non-null type, and null when the type is null.
                it == "MANUFACTURER"
            },
            "Item_Type" to viewModel.getHelpCenterTopic()?.order?.orderTypeMappedToItemTypeForTracking()
        )
        viewModel.trackingService.trackScreenWithParams(AnalyticsEvent.SCREEN_HELPCENTER_CATEGORY, trackingMap)

        applyColor(R.color.neutral_10)

        // The !! throws if no topic is set, and the cast on the next line throws
        // ClassCastException if the host is not HelpCenterActivity.
        val toolbarTitle = getString(helpCenterViewModel.getHelpCenterTopic()!!.toolbarTitle)
        (requireActivity() as HelpCenterActivity).binding.includedFooter.titleText.text = toolbarTitle
    }
}
