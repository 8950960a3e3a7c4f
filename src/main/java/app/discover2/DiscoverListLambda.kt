package app.discover2

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.RatingBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.SupermarketBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import app.ui.ConfirmPopupBuilder
import tracking.TrackingEvent
import util.isPopupSuppressed

internal class DiscoverListLambda(private val f: DiscoverFragment) : (List<DiscoverRow?>) -> Unit {
    override fun invoke(models: List<DiscoverRow?>) {
        // An empty list leaves the adapter and tracking untouched.
        if (models.isNotEmpty()) {
            val fragment: DiscoverFragment = f
            val v = fragment.discoverViewModel
            timber.log.Timber.d("trackScreen - Screen_Discover")
            val eventMap: MutableMap<String?, Any?> = HashMap<String?, Any?>()
            eventMap["Verify_Banner_Shown"] = v.userManager.isVerifyBannerVisible()
            eventMap["Delivery_Has_Stock"] = v.settingsRepository.getSettings().isManufacturerSupplyAvailable()
            v.discoverState?.apply {
                // Throws if discoverState exists but its state is null.
                eventMap["State"] = state!!
                val filWrap: MutableList<Any?> = mutableListOf()
                // Filler types of plain buckets first, then of supermarket buckets, in that order.
                filWrap.addAll(rows.filterIsInstance<DiscoverBucket>().map { p1 -> p1.getFillerType() })
                filWrap.addAll(rows.filterIsInstance<SupermarketBucket>().map { p1 -> p1.bucket.getFillerType() })

                eventMap["Buckets_Shown"] = filWrap
                eventMap["Rating_Shown"] = rows.any { y -> y is RatingBucket }
            }
            // The widget source is reported once; the flag is cleared so later screen events omit
            // it.
            if (v.isFromWidget) {
                eventMap["Source"] = "Widget"
                v.isFromWidget = false
            }
            v.tracker.trackEvent(TrackingEvent.SCREEN_DISCOVER, eventMap)

            val discoverAdapter = fragment.discoverAdapter
            // Full replacement of the rows, hence notifyDataSetChanged rather than ranged updates.
            discoverAdapter.rows.clear()
            discoverAdapter.rows.addAll(models)
            discoverAdapter.notifyDataSetChanged()
            val mainActivity: MainActivity?
            val hostActivity = fragment.activity
            // The popup checks below need MainActivity; any other host leaves this null and skips
            // them.
            mainActivity = if (hostActivity is MainActivity) hostActivity else null
            if (fragment.discoverViewModel.analytics.isEnabled()) {
                val adapter = fragment.discoverAdapter
                // -1 means no row is an onboarding target, so no popup is offered.
                if (adapter.onboardingTargetPosition() != -1) {
                    // Only at the first onboarding step, with popups not suppressed and the
                    // activity alive.
                    if (!isPopupSuppressed(fragment.requireContext()) &&
                        mainActivity != null && !mainActivity.isFinishing &&
                        fragment.getOnboardingStep().ordinal == 0
                    ) {
                        // The popup is only shown while no other popup or tooltip is on screen.
                        val canShow = !mainActivity.popupShown &&
                            mainActivity.binding!!.tooltipContainer.visibility != View.VISIBLE &&
                            mainActivity.binding!!.timedTooltip.tooltipBackground.visibility != View.VISIBLE &&
                            !mainActivity.tooltipShown &&
                            (!mainActivity.getMainViewModel().hasPendingPrompt || !mainActivity.promptAllowed)
                        // The activity is marked as showing a popup before building it, so other
                        // popups stay blocked.
                        if (canShow) {
                            mainActivity.setPopupVisible(true)
                            val activity = fragment.activity as? MainActivity
                            val builder = ConfirmPopupBuilder(fragment.requireActivity())
                                .setTitle(R.string.know_more_dialog_title)
                                .setDescription(R.string.know_more_dialog_sub_title)
                                .setPositiveText(R.string.know_more_dialog_positive_btn)
                                .setPositiveAction(KnowMorePositiveAction(activity, fragment))
                                .setNegativeText(R.string.know_more_dialog_negative_btn)
                            // Set as properties because the builder chain covers only the positive
                            // action.
                            builder.negativeAction = KnowMoreNegativeAction(activity, fragment)
                            builder.focusable = false
                            builder.animated = true
                            // Kept on the fragment so it can be dismissed later.
                            fragment.knowMoreDialog = builder.show()
                        }
                    }
                }
            }
        }
    }

}
