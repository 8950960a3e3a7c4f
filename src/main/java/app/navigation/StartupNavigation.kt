/*
 * Startup and login flows that may put the tracking-consent dialog before the next step and then
 * continue through a callback, plus Intent builders for the item and add-voucher screens. The
 * dialog is shown only when AppConfig.consent() has no saved choice and the FragmentManager has
 * not yet saved its state; otherwise the callback runs at once. runStartupChecks records
 * completion in the process-wide StartupState before calling on, so anything reading
 * StartupState.isCompleted afterwards sees it.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentManager
import app.order.UserDataManager
import app.ui.cookies.CookiesDialogFragment
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import config.AppConfig

/**
 * Whether the startup checks have run in this process; a later start of the splash screen goes
 * straight on to its routing.
 */
object StartupState {
    /**
     * Volatile, so a write on one thread is seen by reads on other threads.
     */
    @Volatile
    var isCompleted: Boolean = false
}

/**
 * Every AppConfig receiver returns the same StartupState object.
 */
val AppConfig.startupState: StartupState
    get() = StartupState

/**
 * Runs the checks due before the first screen of a start: a logged-in user who has not saved a
 * tracking choice yet is asked for it (the consent dialog), then [onDone] runs. Declining keeps
 * the stored choice unset, so the question comes again at the next start. [skipAuth] leaves the
 * session as it is stored; without it a user who is not logged in is not asked.
 */
fun ActivityNavigator.runStartupChecks(
    fragmentManager: FragmentManager,
    skipAuth: Boolean,
    fromUrlScheme: Boolean,
    isLoggedIn: Boolean,
    onDone: () -> Unit,
) {
    // One lambda serves both dialog outcomes and the no-dialog path, so in each case isCompleted
    // is set before onDone runs.
    val finish = {
        StartupState.isCompleted = true
        onDone()
    }
    // A FragmentManager that has saved its state cannot commit the dialog, so the dialog is
    // skipped and the start goes on with the choice still unsaved.
    if ((isLoggedIn || skipAuth) && !AppConfig.consent().saved && !fragmentManager.isStateSaved) {
        // The tag tells a start from a URL scheme apart from a normal start.
        CookiesDialogFragment(onFinish = finish, onCancel = finish)
            .show(fragmentManager, if (fromUrlScheme) "cookies_deeplink" else "cookies")
    } else {
        // Logged out without skipAuth, choice already saved, or state already saved: there is
        // nothing to ask, so the start completes now.
        finish()
    }
}

/**
 * Whether a consent question is still due before a login: the tracking choice has not been
 * saved yet.
 */
fun UserDataManager.popups(): Boolean = !AppConfig.consent().saved

/**
 * The sheet shown on the landing screen before a login method starts (the server's
 * skip_login_sheet setting leaves it out): while [popups] are due it asks for the tracking
 * consent, then [onComplete] starts the login. From a screen the user must pass
 * ([fromMandatoryActivity]) declining continues the login too; elsewhere it only closes the sheet.
 */
fun ActivityNavigator.showLoginSheet(
    fragmentManager: FragmentManager,
    fromMandatoryActivity: Boolean,
    fromDeepLink: Boolean?,
    popups: Boolean,
    onComplete: () -> Unit,
) {
    // popups comes from the caller rather than being read here. The state check keeps the dialog
    // from being shown after the FragmentManager has saved its state.
    if (popups && !fragmentManager.isStateSaved) {
        // With onCancel null, declining only closes the dialog; onComplete does not run, so the
        // login does not start.
        CookiesDialogFragment(onFinish = onComplete, onCancel = if (fromMandatoryActivity) onComplete else null)
            .show(fragmentManager, if (fromDeepLink == true) "cookies_deeplink" else "cookies")
    } else {
        // No consent question is due, or the state is already saved: the login starts at once.
        onComplete()
    }
}

/**
 * Opens the item page of [itemId]. [option] is the pickup option preselected, [stockStatus] the
 * kind of item ("MANUFACTURER" for a delivered one), [openPaymentFlow] resumes the payment of a
 * reservation, [fromDeepLink]/[fromOnBoarding] say the page was opened by a link, [openedFromWidget]
 * where it was opened from and [savedFilterState] the link's parameters for the page's analytics.
 */
fun ActivityNavigator.openItem(
    activity: Activity,
    itemId: String?,
    option: String? = null,
    stockStatus: String? = null,
    openPaymentFlow: Boolean = false,
    fromDeepLink: Boolean = false,
    fromOnBoarding: Boolean = false,
    openedFromWidget: String? = null,
    savedFilterState: HashMap<String, String>? = null,
) {
    // The class is given directly here, not by name. isFromDeeplink is true for either a link or
    // an onboarding start: fromDeepLink false with fromOnBoarding true still gives true.
    val intent = Intent(activity, ItemViewActivity::class.java)
        .putExtra("item_id", itemId)
        .putExtra("option", option)
        .putExtra("stockStatus", stockStatus)
        .putExtra("resumePaymentFlow", openPaymentFlow)
        .putExtra("isFromDeeplink", fromDeepLink || fromOnBoarding)
        .putExtra("openedFrom", openedFromWidget)
    // Added only when present, so the screen can tell a missing map from an empty one.
    if (savedFilterState != null) {
        intent.putExtra("deeplinkParametersMap", savedFilterState)
    }
    // deeplink_id repeats itemId only for link and onboarding starts; other starts leave that
    // extra absent.
    if (fromDeepLink || fromOnBoarding) {
        intent.putExtra("deeplink_id", itemId)
    }
    // Started without a result, unlike openItemDetails.
    activity.startActivity(intent)
}

/** Opens the add-voucher screen with [code] filled in. */
fun ActivityNavigator.openCampaignCode(activity: Activity, code: String?, isOnboarding: Boolean) {
    // A null code is put as is. IS_ONBOARDING tells the voucher screen it was opened from
    // onboarding.
    val intent = Intent(activity, AddVoucherActivity::class.java)
        .putExtra("code", code)
        .putExtra("IS_ONBOARDING", isOnboarding)
    activity.startActivity(intent)
}
