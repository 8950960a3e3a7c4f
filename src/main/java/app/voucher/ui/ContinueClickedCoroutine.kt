/*
 * Submits a voucher code through the activity's view model repository and reacts to the returned
 * state on the AddVoucherActivity. A successful claim either opens VoucherClaimedActivity for user
 * referrals, passing the details and the onboarding flag, or hands the details to the activity's
 * voucher detail navigation. Each failure state maps to its own error string. continueClicked
 * suspends, so it must be called from a coroutine.
 */
package app.voucher.ui

import android.content.Intent
import app.auth.hideKeyboard
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.VoucherClaimedActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.model.remote.voucher.AddVoucherState
import com.app.tgtg.model.remote.voucher.response.VoucherType
import config.AppConfig
import kotlin.coroutines.cancellation.CancellationException

class ContinueClickedCoroutine(
    val activity: AddVoucherActivity,
    val voucherCode: String
) {

    /**
     * Any exception from the request or the handling below shows a servers-busy error;
     * cancellation is passed on.
     */
    suspend fun continueClicked() {
        try {
            val response = activity.viewModel.voucherRepository.addVoucher(voucherCode)
            val error = response.state
            val voucherDetails = response.voucherDetails
            when (error) {
                AddVoucherState.OK -> {
                    // An OK state without voucher details is treated like a server failure.
                    if (voucherDetails != null) {
                        hideKeyboard(activity)
                        // Turns off animated banners in the app config once a voucher has been
                        // added.
                        AppConfig.setAnimatedBanners(false)

                        // Only referral vouchers go to the claimed screen, and the activity
                        // finishes after starting it so that back does not return to the entry
                        // form.
                        if (response.type == VoucherType.USER_REFERRAL) {
                            val isOnboarding = activity.viewModel.isOnboarding()
                            val intent = Intent(activity, VoucherClaimedActivity::class.java)
                            intent.putExtra("voucher", voucherDetails)
                            intent.putExtra("IS_ONBOARDING", isOnboarding)
                            activity.startActivity(intent)
                            activity.overridePendingTransition(
                                R.anim.slide_in_from_right_to_left,
                                R.anim.slide_out_from_right_to_left
                            )
                            activity.finish()
                        } else {
                            activity.navigateToVoucherDetail(voucherDetails)
                        }
                    } else {
                        activity.showError(R.string.generic_error_servers_are_busy)
                    }
                }
                AddVoucherState.EXPIRED -> activity.showError(R.string.voucher_add_error_expired_voucher)
                AddVoucherState.NOT_VALID -> activity.showError(R.string.voucher_add_error_invalid_voucher)
                // These three capacity or campaign states share one no-seats message.
                AddVoucherState.NO_SEATS_LEFT,  AddVoucherState.CAMPAIGN_NOT_ACTIVE, AddVoucherState.NO_ITEMS_LEFT_IN_CAMPAIGN -> activity.showError(
                    R.string.voucher_add_error_no_seats_voucher
                )
                AddVoucherState.USER_NOT_ELIGIBLE -> {
                    // Eligibility failures also depend on the voucher type, so referral codes get
                    // their own message.
                    if (response.type == VoucherType.USER_REFERRAL) {
                        activity.showError(R.string.voucher_add_error_c2c_referral_user_not_eligible)
                    } else {
                        activity.showError(R.string.voucher_add_error_user_not_eligible)
                    }
                }
                AddVoucherState.ALREADY_USED -> activity.showError(R.string.voucher_add_error_already_used)
                else -> {
                }
            }
        } catch (t: Exception) {
            // Coroutine cancellation is rethrown so the calling scope stops instead of showing a
            // false error.
            if (t is CancellationException) throw t
            activity.showError(R.string.generic_error_servers_are_busy)
        }
    }
}
