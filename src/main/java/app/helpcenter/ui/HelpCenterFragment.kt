/*
 * Turns one-shot help-topic events from the activity-shared view model into navigation: moving
 * inside the nav graph, opening a web view, viewing a URI, or starting another activity for a
 * result with a right-to-left slide. A back callback is added in onStart and removed in onStop.
 * While added, it navigates up and finishes the host with the reverse slide once the back stack is
 * empty. applyColor tints the host's footer and status bar, and it only works when the host is a
 * HelpCenterActivity.
 */
package app.helpcenter.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.observe
import androidx.navigation.fragment.findNavController
import app.auth.setStatusBarColor
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import com.app.tgtg.activities.alrivel.AlriVelActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import compat.ContextColors
import app.navigation.ActivityNavigator
import app.alrivel.DiscoverFragment

open class HelpCenterFragment : DiscoverFragment() {
    /**
     * activityViewModels scopes the instance to the host activity, so every fragment in that
     * activity gets the same object and sees the same topic events.
     */
    private val viewModel: HelpCenterViewModel by activityViewModels()

    /** The activity's help center view model, shared by the topic, question and answer screens. */
    val helpCenterViewModel: HelpCenterViewModel
        get() = viewModel

    /**
     * Passing true enables the callback from the start, but it only gets back presses while it is
     * added to the dispatcher.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val navController = findNavController()
            val activity = requireActivity()
            // Close the screen when there is nothing left to navigate up to
            if (!navController.navigateUp()) {
                activity.finish()
                // These are the mirror of the right-to-left slide used when child screens open, so
                // closing looks like going back.
                activity.overridePendingTransition(
                    R.anim.slide_in_from_left_to_right,
                    R.anim.slide_out_from_left_to_right,
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dispatcher tries the most recently added enabled callback first, so a fragment that
        // has just started takes back presses ahead of ones added earlier.
        requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    override fun onStop() {
        // Removing it here stops a fragment that is no longer visible from taking back presses
        // meant for the screen in front.
        backPressedCallback.remove()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using viewLifecycleOwner removes the observer when the view is destroyed, so a recreated
        // view does not end up with two observers.
        viewModel.topicLiveData.observe(viewLifecycleOwner) { event ->
            // Each topic is acted on once, so a recreated view does not repeat the last one.
            val it = event.getContentIfNotHandled() ?: return@observe
            when (it) {
                is HelpCenterViewModel.HelpTopic.QuestionAnswerAction -> {
                    // Each of the four navigation topics carries an action id, which is resolved
                    // against the current destination in the nav graph.
                    findNavController().navigate(it.actionId)
                }

                is HelpCenterViewModel.HelpTopic.PaymentTopic -> {
                    findNavController().navigate(it.actionId)
                }

                is HelpCenterViewModel.HelpTopic.AccountTopic -> {
                    findNavController().navigate(it.actionId)
                }

                is HelpCenterViewModel.HelpTopic.OrderTopic -> {
                    findNavController().navigate(it.actionId)
                }

                is HelpCenterViewModel.HelpTopic.QuestionSelected -> {
                    val activity = requireActivity()
                    val intent = Intent(activity, ContactUsActivity::class.java)
                    intent.putExtra("entryData", it.question)
                    // The request is started on the activity, not the fragment, so the result with
                    // code 1000 goes to the activity's onActivityResult.
                    activity.startActivityForResult(intent, 1000)
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left,
                    )
                }

                is HelpCenterViewModel.HelpTopic.CareerTopic -> {
                    ActivityNavigator.openWebView(requireActivity(), it.category, it.title, it.topicId, false)
                }

                is HelpCenterViewModel.HelpTopic.TextTopic -> {
                    // The topic text is parsed as a URI and handed to the system, which picks the
                    // app that views it.
                    requireActivity().startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(it.text)),
                    )
                }

                // These branches match without is, which means each of these topics is a singleton
                // object.
                HelpCenterViewModel.HelpTopic.SupportTopic -> {
                    val activity = requireActivity()
                    activity.startActivityForResult(Intent(activity, OrderListActivity::class.java), 1000)
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left,
                    )
                }

                HelpCenterViewModel.HelpTopic.FeedbackTopic -> {
                    val activity = requireActivity()
                    activity.startActivityForResult(Intent(activity, PrivacyActivity::class.java), 2)
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left,
                    )
                }

                HelpCenterViewModel.HelpTopic.FaqTopic -> {
                    val activity = requireActivity()
                    activity.startActivityForResult(Intent(activity, AlriVelActivity::class.java), 710)
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left,
                    )
                }

                HelpCenterViewModel.HelpTopic.ReportTopic -> {
                    val activity = requireActivity()
                    val intent = Intent(activity, AlriVelActivity::class.java)
                    // This uses the same activity and request code as FaqTopic, so the extra is
                    // the only difference, and results from both arrive under 710.
                    intent.putExtra("SKIP_INTRO", true)
                    activity.startActivityForResult(intent, 710)
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left,
                    )
                }
            }
        }
    }

    /**
     * The same color value is passed to the drawable loader for the footer background and to the
     * status bar setter. The cast fails if the host is not a HelpCenterActivity.
     */
    fun applyColor(color: Int) {
        (requireActivity() as HelpCenterActivity).binding.includedFooter.rootLayout.background =
            ContextColors.DrawableLoader.loadDrawable(requireContext(), color)
        requireActivity().window.setStatusBarColor(requireActivity(), color)
    }
}
