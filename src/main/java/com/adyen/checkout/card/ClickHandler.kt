package com.adyen.checkout.card

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.VoucherClaimedActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentDetailActivity
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.customview.SearchAndFilterView
import com.app.tgtg.model.remote.feedback.FeedbackRating
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.support.RefundType
import app.ui.cookies.CookiesDialogFragment
import gb.Coordinates
import app.postpurchase.phone.PhonePromptFragment
import kc.l0_2
import kc.n_2
import app.navigation.ActivityNavigator
import app.checkout.payment.EmbeddedCheckoutFragment
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import app.browsemap.BrowseMapFragment
import app.auth.MainNavigator
import app.auth.ShareUtils
import app.ui.FeedbackBottomSheet
import app.discover.item.FavoriteItemHolder

/** Shared click listener; [kind] selects which action runs on [target]. */
class ClickHandler(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : View.OnClickListener {
    /**
     * Every branch casts target to the type its kind expects, so a handler built with a mismatched
     * kind and target fails with ClassCastException on the first click.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> CardView.p(target as CardView, view)
            1 -> (target as EmbeddedCheckoutFragment).setDonationSelection(2)
            2 -> (target as PopupWindow).dismiss()
            // Declining every optional category still leaves necessary tracking, which is what the
            // "Necessary" opt-in event records.
            3 -> {
                val dialog = target as CookiesDialogFragment
                dialog.viewModel.declineAnalytics()
                dialog.viewModel.declineMarketing()
                dialog.viewModel.declineAdvertising()
                // Consents are persisted only when the decline calls actually changed something,
                // so repeated declines do not rewrite stored state.
                if (dialog.viewModel.hasChanges()) {
                    dialog.viewModel.saveConsents()
                }
                // Tracking settings are applied after saving so they reflect the declined state,
                // and before the callbacks so listeners observe the final configuration.
                dialog.applyTrackingSettings()
                dialog.analytics.trackEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, "Opt_In", "Necessary")
                dialog.onConsentSaved?.invoke()
                dialog.onClosed?.invoke()
                dialog.dismiss()
            }
            4 -> {
                val fragment = target as BrowseMapFragment
                // Without a known user location the click does nothing.
                if (fragment.userLocation != null) {
                    val bounds = fragment.visibleBounds
                    // Visible bounds take priority over the user's position when both exist.
                    if (bounds != null) {
                        fragment.mapAdapter.showBounds(bounds, null, null)
                    } else {
                        // No area to show yet, so center on the user's location.
                        fragment.moveCameraTo(
                            Coordinates(fragment.userLocation!!.latitude, fragment.userLocation!!.longitude)
                        )
                    }
                }
            }
            5 -> {
                val holder = target as FavoriteItemHolder
                holder.listener.onItemClicked(holder.item)
            }
            6 -> {
                val activity = target as ManufacturerItemDetailsActivity
                // The share action is skipped while the item has not loaded yet.
                val item = activity.viewModel.item.value as Item?
                if (item != null) {
                    val model = activity.viewModel
                    model.analytics.logEvent(AnalyticsEvent.ACTION_SHARE_ITEM_INITIATED)
                    ShareUtils.prepare(48)
                    ShareUtils.prepare(10)
                    // The link is built from the item id alone, so any item with an id produces a
                    // share URL.
                    val sharingUrl = "https://share.app.example/item/" + item.information.itemId + "/delivery"
                    val intent = Intent("android.intent.action.SEND")
                    intent.type = "text/plain"
                    intent.putExtra("android.intent.extra.TEXT", sharingUrl)
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    // The chooser lets the user pick the target app instead of using a default
                    // sharing handler.
                    activity.startActivity(Intent.createChooser(intent, ""))
                }
            }
            7 -> (target as PhonePromptFragment).controller.close()
            8 -> (target as PaymentDetailActivity).onBackPressedDispatcher.onBackPressed()
            9 -> {
                val activity = target as VoucherClaimedActivity
                // A missing IS_ONBOARDING entry counts as false, so the normal home navigation is
                // used.
                val isOnboarding = activity.viewModel.savedStateHandle.get<Boolean>("IS_ONBOARDING")
                if (isOnboarding ?: false) {
                    val navigator = MainNavigator(activity)
                    navigator.destination = MainNavigator.Destination.FORCE_SHOW_DISCOVER
                    // During onboarding the task is cleared so back does not return to the voucher
                    // screen.
                    navigator.clearTask = true
                    navigator.start()
                } else {
                    ActivityNavigator.navigateHome(activity, false)
                }
            }
            10 -> (target as ProfileActivity).onBackPressedDispatcher.onBackPressed()
            11 -> {
                val activity = target as TrackingConsentActivity
                // Consent is marked as refused before the categories are declined, so the saved
                // state records an explicit refusal rather than an unanswered prompt.
                activity.viewModel.setConsentGiven(false)
                activity.viewModel.declineAnalytics()
                activity.viewModel.declineMarketing()
                activity.viewModel.declineAdvertising()
                if (activity.viewModel.hasChanges()) {
                    activity.viewModel.saveConsents()
                }
                activity.applyTrackingSettings()
                // Unlike the cookies dialog, this screen logs the opt-in through the shared
                // manager with a "Dismissed" label.
                AnalyticsManager.trackEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, "Opt_In", "Dismissed")
                activity.closeScreen()
            }
            12 -> (target as TrackingConsentDetailActivity).onBackPressedDispatcher.onBackPressed()
            13 -> (target as AutoRefundActivity).selectRefundType(RefundType.REFUSE_REFUND)
            14 -> {
                val filterView = target as SearchAndFilterView
                // The filter state is refreshed before the callback runs, and the callback only
                // fires when one is set.
                filterView.updateFilterState(false, false)
                val onFiltersClicked = filterView.onFiltersClicked
                if (onFiltersClicked != null) {
                    val filtersDot: ImageView = filterView.binding.filtersDot
                    onFiltersClicked.invoke(filtersDot)
                }
            }
            15 -> (target as FeedbackBottomSheet).selectRating(FeedbackRating.HAPPY)
            else -> {
                val button = target as n_2
                // The whole branch is skipped when the check on the class returns true, and any
                // exception is passed to the class-level handler instead of propagating.
                if (!ed.a_2.b(n_2::class.java)) {
                    try {
                        val context = button.context
                        // Logging is guarded per instance and wrapped separately, so a logging
                        // failure does not stop the click from being forwarded.
                        if (!ed.a_2.b(button)) {
                            try {
                                val logger = lc.l_2(context, null)
                                val eventName = button.c
                                if (l0_2.b()) {
                                    logger.f(eventName, null)
                                }
                            } catch (e: Throwable) {
                                ed.a_2.a(button, e)
                            }
                        }
                        // An external listener takes precedence; the internal one runs only when
                        // no external listener is set.
                        val externalListener = button.e
                        if (externalListener != null) {
                            externalListener.onClick(view)
                        } else {
                            val internalListener = button.d
                            if (internalListener != null) {
                                internalListener.onClick(view)
                            }
                        }
                    } catch (e: Throwable) {
                        ed.a_2.a(n_2::class.java, e)
                    }
                }
            }
        }
    }
}
