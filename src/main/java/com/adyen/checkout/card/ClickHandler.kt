/*
 * One click listener whose kind, fixed at construction, picks one of seventeen actions to run on
 * target. Each branch casts target to the type it expects, so kind and target must be created as a
 * matching pair. Most branches call a method of the target screen, its view model or a view. Two
 * branches call a private method by reflection. The two consent branches record a declined
 * tracking choice in a fixed order before they close their screen.
 */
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
import app.postpurchase.phone.PhonePromptFragment
import com.facebook.FacebookButtonBase
import app.navigation.ActivityNavigator
import checkout.EmbeddedCheckoutFragment
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import com.app.tgtg.activities.main.fragments.browse.map.FragmentBrowseMap as BrowseMapFragment
import app.auth.BottomNavDialog as MainNavigator
import app.ui.FeedbackBottomSheet
import app.discover.item.FavoriteItemHolder

/** Shared click listener; [kind] selects which action runs on [target]. */
class ClickHandler(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Branch 0 and the else branch look up their method by name on every click, so renaming
        // that method makes getDeclaredMethod throw NoSuchMethodException. Because the receiver is
        // null and the object is passed as the first argument, the method found must be static.
        when (kind) {
            // The card form's own second brand logo click (library code R8 merged in here).
            0 -> CardView::class.java.getDeclaredMethod("initBrandSelectionListeners\$lambda-12", CardView::class.java, View::class.java)
                .apply { isAccessible = true }.invoke(null, target as CardView, view)
            1 -> (target as EmbeddedCheckoutFragment).setDonationSelection(2)
            2 -> (target as PopupWindow).dismiss()
            3 -> {
                val dialog = target as CookiesDialogFragment
                // Records a declined choice: tracking is switched off, the screen is marked as
                // shown, and both the accepted and declined times are stored.
                dialog.viewModel.setTrackingAllowed(false)
                dialog.viewModel.markScreenShown()
                dialog.viewModel.recordAcceptedTime()
                dialog.viewModel.recordDeclinedTime()
                // The acceptance is sent to the server only for the consent screen of the app's
                // start.
                if (dialog.viewModel.isFromAppStart()) {
                    dialog.viewModel.consentScreenAccepted()
                }
                // Tracking settings are applied after the choice is recorded so they reflect the
                // declined state, and before the callback so listeners observe the final state.
                dialog.initialiseAllTracking()
                dialog.eventTrackingManager.trackEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, "Opt_In", "Necessary")
                // The finish callback is optional and is skipped when unset; the dialog is
                // dismissed last in either case.
                dialog.onFinish?.invoke()
                dialog.dismiss()
            }
            4 -> {
                val fragment = target as BrowseMapFragment
                // The map screen's own "my location" action: it reloads the items around the
                // user and brings the camera back to them.
                fragment.centerOnUserLocation()
            }
            5 -> {
                val holder = target as FavoriteItemHolder
                // The holder's current item is reported, so the click acts on whatever item the
                // holder was last bound to.
                holder.itemChangedCallback.onItemClicked(holder.item)
            }
            6 -> {
                val activity = target as ManufacturerItemDetailsActivity
                // While the view model has no item yet, the share click does nothing.
                val item = activity.viewModel.item.value as Item?
                if (item != null) {
                    val model = activity.viewModel
                    model.trackEvent(AnalyticsEvent.ACTION_SHARE_ITEM_INITIATED)
                    // The shared text is a link built from the item's id, so two items with the
                    // same id share the same link.
                    val sharingUrl = "https://share.app.example/item/" + item.information.itemId + "/delivery"
                    val intent = Intent("android.intent.action.SEND")
                    intent.type = "text/plain"
                    intent.putExtra("android.intent.extra.TEXT", sharingUrl)
                    // Assigning flags replaces any flags already set on the intent rather than
                    // adding to them.
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    activity.startActivity(Intent.createChooser(intent, ""))
                }
            }
            7 -> (target as PhonePromptFragment).presenter.negativeBtnClicked()
            8 -> (target as PaymentDetailActivity).onBackPressedDispatcher.onBackPressed()
            9 -> {
                val activity = target as VoucherClaimedActivity
                // A missing key reads as null and is treated as false, so the screen goes home
                // rather than along the onboarding path.
                val isOnboarding = activity.viewModel.savedStateHandle.get<Boolean>("IS_ONBOARDING")
                if (isOnboarding ?: false) {
                    // During onboarding the main screen is opened with the discover view forced
                    // and the back stack cleared.
                    val navigator = MainNavigator(activity)
                    navigator.action = MainNavigator.Action.FORCE_SHOW_DISCOVER
                    navigator.clearStack = true
                    navigator.start()
                } else {
                    ActivityNavigator.navigateHome(activity, false)
                }
            }
            10 -> (target as ProfileActivity).onBackPressedDispatcher.onBackPressed()
            11 -> {
                val activity = target as TrackingConsentActivity
                // This follows the same declined-choice sequence as kind 3, but it logs the
                // "Dismissed" label and closes through closeScreen, with no finish callback.
                activity.viewModel.setTrackingAllowed(false)
                activity.viewModel.markScreenShown()
                activity.viewModel.recordAcceptedTime()
                activity.viewModel.recordDeclinedTime()
                if (activity.viewModel.isFromAppStart()) {
                    activity.viewModel.consentScreenAccepted()
                }
                activity.initialiseAllTracking()
                AnalyticsManager.trackEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, "Opt_In", "Dismissed")
                activity.closeScreen()
            }
            12 -> (target as TrackingConsentDetailActivity).onBackPressedDispatcher.onBackPressed()
            13 -> (target as AutoRefundActivity).requestRefund(RefundType.REFUSE_REFUND)
            14 -> {
                val filterView = target as SearchAndFilterView
                // Search is switched off before the filters callback runs. When no callback is
                // set, the click only closes search.
                filterView.setSearchActive(false, false)
                val onFiltersClicked = filterView.onFiltersClicked
                if (onFiltersClicked != null) {
                    val filtersDot: ImageView = filterView.binding.filtersDot
                    // The callback receives the filters dot image view as its argument.
                    onFiltersClicked.invoke(filtersDot)
                }
            }
            15 -> (target as FeedbackBottomSheet).setRating(FeedbackRating.HAPPY)
            else -> {
                // The login button's own click (library code R8 merged in here): it logs the tap
                // and forwards the click to the button's external or internal listener.
                FacebookButtonBase::class.java.getDeclaredMethod("setupOnClickListener\$lambda-0", FacebookButtonBase::class.java, View::class.java)
                    .apply { isAccessible = true }.invoke(null, target as FacebookButtonBase, view)
            }
        }
    }
}
