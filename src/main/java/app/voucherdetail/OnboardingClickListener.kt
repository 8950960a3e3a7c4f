/*
 * Decides where a click leads, based on whether the screen was opened as part of onboarding.
 * During onboarding it starts a bottom-nav dialog that forces the discover tab and clears the
 * stack; otherwise it opens the home screen.
 */
package app.voucherdetail

import android.view.View
import app.auth.BottomNavDialog
import app.navigation.ActivityNavigator
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity

class OnboardingClickListener(private val activity: VoucherDetailActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // A missing or false IS_ONBOARDING flag both lead to the home branch.
        if (activity.viewModel.savedStateHandle.get<Boolean>("IS_ONBOARDING") == true) {
            BottomNavDialog(activity).apply {
                action = BottomNavDialog.Action.FORCE_SHOW_DISCOVER
                clearStack = true
            }.start()
        } else {
            ActivityNavigator.openHome(activity, false)
        }
    }
}
