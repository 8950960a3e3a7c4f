/*
 * Routes clicks from many unrelated screens through one listener. The integer kind chooses the
 * action, and target is cast to the type that kind expects, so a kind paired with the wrong target
 * throws ClassCastException. Many branches are a single step: back navigation, a dismiss, or
 * opening the embedded checkout sheet. Longer branches record cookie consent, build need-to-know
 * labels for analytics before checkout, toggle a counter, expand a store list, or clear a text
 * field. Kinds 14 and 15 call private static methods by reflection, passing the target and the
 * clicked view.
 */
package app.checkout.payment

import android.content.Intent
import android.view.View
import analytics.AnalyticsEvent
import app.auth.TimeFormatter
import app.browse.multistore.ExpandableMultiStoreView
import checkout.EmbeddedCheckoutFragment
import app.location.picker.BottomSheetHost
import app.review.ReviewFragment
import app.ui.ShareSelectorSheet
import app.ui.cookies.CookieDetailFragment
import app.ui.cookies.CookiesDialogFragment
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.VoucherClaimedActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity
import com.app.tgtg.activities.tabmorestuff.invitefriends.InviteFriendsActivity
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.views.InAppMessageModalView
import java.io.Serializable
import textfield.EndIconDelegateAccess

// Click listener shared by several screens; [kind] selects the action run on [target].
class ViewClickDispatcher(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The checkout jumps to step 3 whatever its current step is.
            0 -> (target as EmbeddedCheckoutFragment).goToStep(3)
            1 -> {
                val activity = target as ItemViewActivity
                // Auto-open is turned off before the sheet is shown. The item is force-unwrapped,
                // so a click while the item value is null throws.
                activity.viewModel.autoOpenCheckout = false
                activity.trackNeedToKnow("Pre_Purchase_Popup")
                // enter_from and fillerType are read from the saved state and may be null. The
                // sheet is shown under the tag CHECKOUT.
                EmbeddedCheckoutFragment.newInstance(
                    activity.viewModel.item.value!!,
                    activity.viewModel.savedStateHandle.get<String>("enter_from"),
                    "adyencheckout://com.app.tgtg.itemview",
                    activity.viewModel.savedStateHandle.get<String>("fillerType"),
                ).show(activity.supportFragmentManager, "CHECKOUT")
            }
            // Back goes through the host activity's back dispatcher, so enabled back callbacks run
            // before the default behaviour.
            2 -> (target as BottomSheetHost).hostActivity.onBackPressedDispatcher.onBackPressed()
            3 -> (target as CookieDetailFragment).dismiss()
            4 -> {
                val dialog = target as CookiesDialogFragment
                // Opting in to everything allows all tracking and stamps the acceptance time.
                dialog.viewModel.setTrackingAllowed(true)
                dialog.viewModel.markScreenShown()
                dialog.viewModel.recordAcceptedTime()
                // The acceptance is sent to the server only for the consent screen of the app's
                // start; the local consent state is updated either way.
                if (dialog.viewModel.isFromAppStart()) {
                    dialog.viewModel.consentScreenAccepted()
                }
                // Tracking starts before the callback and dismiss, with the new consent.
                dialog.initialiseAllTracking()
                dialog.eventTrackingManager.trackEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, "Opt_In", "Everything")
                // The callback is optional and fires before dismiss.
                dialog.onFinish?.invoke()
                dialog.dismiss()
            }
            5 -> {
                val activity = target as MainActivity
                // The tooltip container is cleared and the displayed flag is reset together.
                activity.clearTooltipContainer()
                activity.tooltipDisplayed = false
            }
            6 -> {
                val binding = (target as ExpandableMultiStoreView).binding
                // Expanding swaps the collapsed view for the expanded one and shows the list and
                // the arrow; this branch never collapses it again.
                binding.multipleStoreCollapsedView.visibility = View.GONE
                binding.multipleStoreExpandedView.visibility = View.VISIBLE
                binding.rvMultipleStore.visibility = View.VISIBLE
                binding.downArrowView.visibility = View.VISIBLE
            }
            7 -> {
                val activity = target as ManufacturerItemDetailsActivity
                activity.viewModel.autoOpenCheckout = false
                // Need-to-know tracking is skipped only for the donation entry; a missing
                // enter_from is still tracked.
                if ("donation" != activity.viewModel.savedStateHandle.get<String>("enter_from")) {
                    val item = activity.viewModel.item.value
                    val list = ArrayList<String>()
                    // weCare true adds Allergens and false adds Surprise; a null store or weCare
                    // adds nothing. For example, true with MUST_BRING_PACKAGING and a future
                    // pickup gives [Allergens, Container_Required, Future_Item].
                    if (item?.store?.weCare != null) {
                        list.add(if (item.store.weCare) "Allergens" else "Surprise")
                    }
                    if (item?.information?.packagingOption != null) {
                        // Any packaging option other than the three listed adds no label.
                        when (item.information.packagingOption) {
                            PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> list.add("Bag_Fee")
                            PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> list.add("Bag_Fee_Mandated")
                            PackagingOptions.MUST_BRING_PACKAGING -> list.add("Container_Required")
                            else -> {}
                        }
                    }
                    // Future_Item is added only when a pickup interval exists and
                    // TimeFormatter.isFutureDate accepts its start.
                    if (item?.pickupInterval != null && TimeFormatter.isFutureDate(item.pickupInterval.intervalStart)) {
                        list.add("Future_Item")
                    }
                    // Item_Type is read again from the live item and may be null.
                    activity.viewModel.trackEvent(
                        AnalyticsEvent.SCREEN_NEED_TO_KNOW,
                        mutableMapOf(
                            Pair("Source", "Pre_Purchase_Popup"),
                            Pair("Manufacturers_Item", true),
                            Pair("Know_Type", list),
                            Pair("Item_Type", activity.viewModel.item.value?.itemTypeForTrackingValue()),
                        ),
                    )
                }
                // A payment sheet still open is closed before the sheet is created, and the item is
                // force-unwrapped as in kind 1.
                activity.dismissPaymentFragment()
                // Unlike kind 1, this passes no fillerType and uses a different return URL.
                EmbeddedCheckoutFragment.newInstance(
                    activity.viewModel.item.value!!,
                    activity.viewModel.savedStateHandle.get<String>("enter_from"),
                    "adyencheckout://manufacture.app.example",
                    null,
                ).show(activity.supportFragmentManager, "CHECKOUT")
            }
            8 -> {
                val activity = target as VoucherClaimedActivity
                val intent = Intent(activity, NotificationSettingsActivity::class.java)
                // null is cast to Serializable so that the Serializable overload of putExtra is
                // chosen; the extra is stored explicitly as null.
                intent.putExtra("deeplinkParametersMap", null as Serializable?)
                activity.startActivity(intent)
                // The slide animations replace the default transition for this activity start.
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left,
                )
            }
            9 -> {
                // The value is read once and then written back. For example, 0 becomes 1, while 1,
                // 5 or null become 0.
                val selection = (target as SolbeNiaActivity).viewModel.unlockedCount
                val current = selection.value
                // Toggles between 0 and 1; an unset value counts as non-zero.
                if (current == null || current != 0) {
                    selection.value = 0
                } else {
                    selection.value = 1
                }
            }
            // Kinds 10 to 12 apply the same back handling to three different activities.
            10 -> (target as NotificationSettingsActivity).onBackPressedDispatcher.onBackPressed()
            11 -> (target as PrivacyActivity).onBackPressedDispatcher.onBackPressed()
            12 -> (target as InviteFriendsActivity).onBackPressedDispatcher.onBackPressed()
            13 -> {
                val sheet = target as ShareSelectorSheet
                // The sheet is dismissed before the story-share runnable runs.
                sheet.dismiss()
                sheet.onStoryShare.run()
            }
            // 14 and 15 are the in-app message views' own clicks (library code R8 merged in here).
            14 -> DefaultInAppMessageViewWrapper::class.java.getDeclaredMethod("createClickListener\$lambda\$1", DefaultInAppMessageViewWrapper::class.java, View::class.java)
                .apply { isAccessible = true }.invoke(null, target as DefaultInAppMessageViewWrapper, view)
            // Looks up a private static method by name, using the class and View parameter types,
            // makes it accessible and invokes it with a null receiver, passing the target and the
            // clicked view.
            15 -> InAppMessageModalView::class.java.getDeclaredMethod("resetMessageMargins\$lambda\$0", InAppMessageModalView::class.java, View::class.java)
                .apply { isAccessible = true }.invoke(null, target as InAppMessageModalView, view)
            // Back is left to the fragment's own handleBack rather than to an activity dispatcher.
            16 -> (target as ReviewFragment).handleBack()
            else -> {
                // The text field's clear-text end icon (library code R8 merged in here).
                val delegate = EndIconDelegateAccess(target)
                // Every kind not matched above lands here, with target wrapped in
                // EndIconDelegateAccess to reach its text view and toggle.
                val editText = delegate.textView
                // With no edit text nothing happens; otherwise the text is cleared before the icon is
                // refreshed.
                if (editText != null) {
                    // If the edit text's text is null, the clear is skipped, but updateToggle
                    // still runs.
                    editText.text?.clear()
                    delegate.updateToggle()
                }
            }
        }
    }
}
