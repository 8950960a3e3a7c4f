/*
 * Takes each new list of discover rows, sends a discover-screen analytics event, replaces the
 * adapter's rows, and may then open an onboarding popup. The event records email verification, the
 * manufacturer-items setting, the current bucket section and a widget source. The popup needs new
 * navigation to be enabled, an onboarding target row, a live MainActivity at onboarding step 1,
 * and no other popup or tooltip on screen.
 */
package app.discover2

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.RatingBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.SupermarketBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import app.ui.ConfirmPopupBuilder
import analytics.AnalyticsEvent as TrackingEvent
import app.auth.isAccessibilityTouchEnabled as isPopupSuppressed

internal class DiscoverListLambda(private val f: DiscoverFragment) : (List<DiscoverRow?>) -> Unit {
    override fun invoke(models: List<DiscoverRow?>) {
        // An empty list is ignored entirely: nothing is tracked, the adapter keeps its old rows
        // and no popup appears.
        if (models.isNotEmpty()) {
            val fragment: DiscoverFragment = f
            val v = fragment.discoverViewModel
            timber.log.Timber.d("trackScreen - Screen_Discover")
            val eventMap: MutableMap<String?, Any?> = HashMap<String?, Any?>()
            eventMap["Verify_Banner_Shown"] = v.userDataManager.needsEmailVerification()
            eventMap["Delivery_Has_Stock"] = v.userDataManager.getUserSettings().showManufacturerItems
            v.bucketSection?.apply {
                // The !! throws if a bucket section exists but has no title.
                eventMap["State"] = title!!
                val filWrap: MutableList<Any?> = mutableListOf()
                // Filler types of plain buckets come first, then those of supermarket buckets, so
                // the list order follows bucket kind rather than row position.
                filWrap.addAll(rows.filterIsInstance<DiscoverBucket>().map { p1 -> p1.fillerType })
                filWrap.addAll(rows.filterIsInstance<SupermarketBucket>().map { p1 -> p1.bucket.fillerType })

                eventMap["Buckets_Shown"] = filWrap
                eventMap["Rating_Shown"] = rows.any { y -> y is RatingBucket }
            }
            if (v.isFromWidget) {
                eventMap["Source"] = "Widget"
                // Resetting the flag tags only the next tracked list with the widget source.
                v.isFromWidget = false
            }
            v.analyticsManager.trackEvent(TrackingEvent.SCREEN_DISCOVER, eventMap)

            val discoverAdapter = fragment.discoverAdapter
            // Null rows are dropped and the whole adapter is redrawn; a list of only nulls still
            // sends the event but leaves the adapter empty.
            discoverAdapter.rows.clear()
            discoverAdapter.rows.addAll(models.filterNotNull())
            discoverAdapter.notifyDataSetChanged()
            val mainActivity: MainActivity?
            val hostActivity = fragment.activity
            mainActivity = if (hostActivity is MainActivity) hostActivity else null
            if (fragment.discoverViewModel.analytics.isNewNavigationEnabled()) {
                val adapter = fragment.discoverAdapter
                if (adapter.onboardingTargetPosition() != -1) {
                    if (!isPopupSuppressed(fragment.requireContext()) &&
                        mainActivity != null && !mainActivity.isFinishing &&
                        fragment.getOnboardingStep() == 1
                    ) {
                        // The popup is only shown while no other popup or tooltip is on screen.
                        val canShow = !mainActivity.viewModel.isPopupShowing &&
                            mainActivity.binding!!.tooltipContainer.visibility != View.VISIBLE &&
                            mainActivity.binding!!.timedTooltip.tooltipContent.visibility != View.VISIBLE &&
                            !mainActivity.tooltipDisplayed &&
                            (!mainActivity.viewModel.isDialogPending || !mainActivity.canShowPopup)
                        if (canShow) {
                            // Setting the flag before the builder runs keeps later canShow checks
                            // false until something clears it.
                            mainActivity.viewModel.isPopupShowing = true
                            val activity = fragment.activity as? MainActivity
                            val builder = ConfirmPopupBuilder(fragment.requireActivity()).apply {
                                setTitle(R.string.know_more_dialog_title)
                                setDescription(R.string.know_more_dialog_sub_title)
                                setPositiveText(R.string.know_more_dialog_positive_btn)
                                setPositiveBtnAction(AcceptAction(activity, fragment))
                                setNegativeText(R.string.know_more_dialog_negative_btn) }
                            builder.negativeAction = DeclineAction(activity, fragment)
                            builder.focusable = false
                            builder.animated = true
                            // The popup returned by show() is kept on the fragment, replacing any
                            // earlier reference.
                            fragment.popupWindow = builder.show()
                        }
                    }
                }
            }
        }
    }

}
