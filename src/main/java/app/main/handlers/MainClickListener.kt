/*
 * Serves several screens through one click listener. clickAction picks the behaviour, and target
 * is cast to the screen type that behaviour needs. A clickAction paired with the wrong target type
 * fails with a ClassCastException only when the click happens, so callers must keep the two
 * consistent. The cases close the main tooltip, open the order list, show referral terms, open a
 * tracking-consent detail, share an invite, and run a share sheet's feed action.
 */
package app.main.handlers

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.auth.isNetworkConnected
import app.more.clicks.MoreStuffFragment
import app.tracking.consent.TrackingConsentCategory
import app.ui.ShareSelectorSheet
import analytics.AnalyticsEvent
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.VoucherClaimedActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.tabmorestuff.invitefriends.InviteFriendsActivity
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import app.tracking.consent.TrackingConsentDescriptions as TrackingConsentItems
import app.navigation.ActivityNavigator

class MainClickListener(
    private val clickAction: Int,
    private val target : Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickAction) {
            0 -> {
                val activity = target as MainActivity
                // tooltipDisplayed is reset together with clearing the container, so the flag
                // matches the now empty container.
                activity.clearTooltipContainer()
                activity.tooltipDisplayed = false
            }
            1 -> {
                // requireActivity throws if the fragment is not attached when the click arrives.
                val activity = (target as MoreStuffFragment).requireActivity()
                // Uses request code 1000, the same code MainNavigator.openOrderList uses, and
                // plays the same slide-in animation.
                activity.startActivityForResult(Intent(activity, OrderListActivity::class.java), 1000)
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
            2 -> {
                val activity = target as VoucherClaimedActivity
                // The terms event is tracked before the connectivity check, so it is recorded even
                // when offline.
                activity.viewModel.tracker.track(AnalyticsEvent.ACTION_SEE_C2C_TERMS)
                if (isNetworkConnected(activity)) {
                    // The terms URL comes from the current app settings, read at click time rather
                    // than when the listener was created.
                    ActivityNavigator.openWebView(
                        activity,
                        "termsAndConditionsUserReferral",
                        activity.viewModel.userRepository.appSettingsManager.getAppSettings().userReferralTermsUrl,
                        R.string.invite_friends_see_full_terms,
                        true
                    )
                } else {
                    // Without a connection, only a short toast is shown and no web view opens.
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Builds the BASIC_DATA_COLLECTION category with its header and detail texts, and two
            // description items in order: technically necessary first, then basic data collection.
            3 -> (target as TrackingConsentActivity).openDetail(
                TrackingConsentCategory(
                    "BASIC_DATA_COLLECTION",
                    R.string.privacy_tracking_consent_technically_necessary_header,
                    R.string.privacy_tracking_consent_technically_necessary_detail_description,
                    arrayListOf(TrackingConsentItems.technicallyNecessaryDescription(), TrackingConsentItems.basicDataCollectionDescription())
                )
            )
            4 -> {
                val activity = target as InviteFriendsActivity
                // The share link is substituted into the referral_share_message string through
                // String.format, so that resource must contain a matching placeholder.
                val message = String.format(
                    activity.getString(R.string.referral_share_message),
                    "https://share.shop.example/"
                )
                val subject = activity.getString(R.string.referral_share_subject)
                activity.shareInvite(message, subject)
            }
            else -> {
                // Every other clickAction value, including negatives and anything above 4, treats
                // target as a ShareSelectorSheet.
                val sheet = target as ShareSelectorSheet
                // The sheet is dismissed before its feed share action runs.
                sheet.dismiss()
                sheet.onFeedShare.run()
            }
        }
    }
}
