/*
 * Decides where each launch of the app goes. onCreate turns any opening link into a
 * DeepLinkPayload extra, saves a campaign voucher from a Firebase dynamic link for signed-out
 * users, and then takes one of three paths: straight to navigateAfterSplash, through the startup
 * checks first, or to openLoginScreen. navigateAfterSplash handles signed-in users in a fixed
 * order: a recent payment to resume, then a notification "destination" extra, then the deep-link
 * payload, and otherwise the main screen built by BottomNavDialog. openLoginScreen finishes email
 * and partner logins that return through a link, and otherwise hands off to LoginActivity. These
 * methods share the hasDestination and hasDeepLinkPayload flags set in onCreate, the intent's
 * extras and the AppConfig.appsettings preferences.
 */
package com.app.tgtg.activities.login

import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.ui.platform.h1_2
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewModelScope
import app.auth.BottomNavDialog
import app.auth.isNetworkConnected
import app.auth.isNullOrEmpty
import base.BaseActivity as LoginActivityBase
import app.login.callbacks.completeEmailLogin
import app.login.callbacks.authPartnerLoginSuspend
import auth.model.LoginType
import navigation.NavigationEvent
import app.login.callbacks.refreshStartupData
import app.optin.OptInMode
import app.order.AppSettingsManager
import app.order.LocationHelper
import app.order.UserDataManager
import com.app.tgtg.R
import com.app.tgtg.activities.ServerMessageActivity
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.unlock.UnlockHiddenStoreActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaActivity
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmorestuff.invitefriends.InviteFriendsActivity
import com.app.tgtg.activities.tabmorestuff.telvarex.TelvaRexActivity
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import config.AppConfig
import contact.ContactReason
import contact.ContactTopic
import contact.ContactUserType
import contact.Question
import deeplink.DeepLinkParser
import deeplink.DeepLinkPayload
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.navigation.ActivityNavigator
import app.navigation.openCampaignCode
import app.navigation.openItem
import app.navigation.runStartupChecks
import app.navigation.startupState
import theme.ThemeState

/**
 * The activity is its own CoroutineScope, so a bare launch inside it runs under the job field on
 * the main thread rather than under a lifecycle scope.
 */
class SplashActivity: LoginActivityBase(), CoroutineScope {

    /**
     * One view model serves three uses: the startup data refresh, the email-link login in
     * openLoginScreen, and the navigation events observed during partner login.
     */
    private val viewModel by viewModels<LoginViewModel>()

    companion object {
        const val  DEFAULT_ZERO = 0
    }

    private val job = Job()
    /**
     * Every coroutine started with launch here is a child of job and is dispatched on the main
     * thread, so it can touch views and start activities directly.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * The injected managers are read in onCreate itself, right after super.onCreate, so injection
     * must be done by that point.
     */
    @Inject
    lateinit var userDataManager: UserDataManager

    @Inject
    lateinit var eventTrackingManager: AnalyticsManager

    @Inject
    lateinit var appSettingsManager: AppSettingsManager

    /**
     * Set in onCreate and read in onResume; the activity lifecycle runs onCreate first, so the
     * lateinit is always set by the time onResume reads it.
     */
    lateinit var updateManager : AppUpdateManager
    /**
     * Captured once in onCreate from the "destination" extra. navigateAfterSplash checks it before
     * the deep-link payload, so a notification destination wins when both are present.
     */
    private var hasDestination = false
    /**
     * True when the intent already carried a payload or when onCreate parsed a VIEW link into one.
     * It is also sent on to LoginActivity as FROM_DEEP_LINK and fed to the startup checks as
     * fromUrlScheme.
     */
    private var hasDeepLinkPayload = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme has to come before super.onCreate so the window is built with AppTheme rather
        // than the launch theme.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        // Records the active theme in shared state so other screens can read which style is in
        // use.
        ThemeState.currentTheme = R.style.AppTheme
        // A message from the app settings that blocks the app, or one not seen yet, opens over
        // whatever screen is shown when the settings arrive.
        val appContext = applicationContext
        // The callback holds the application context rather than the activity, and
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-activity
        // context. The message URL and blocking message are read from AppSettingsManager.instance
        // when the callback fires, not when it is set.
        appSettingsManager.onBlockingChanged = {
            appContext.startActivity(Intent(appContext, ServerMessageActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("MESSAGE_URL", AppSettingsManager.instance.getAppSettings().openMessageUrl)
                .putExtra("BLOCK_APP", AppSettingsManager.instance.blockingMessage))
        }
        hasDestination = intent.hasExtra("destination")

        // A launch from a rating notification is counted here, before any routing, so it is logged
        // whether the user is signed in or not.
        if (intent.hasExtra("from_rating_notification")) {
            eventTrackingManager.logEvent(AnalyticsEvent.NOTIFICATION_OPENED)
        }

        hasDeepLinkPayload = intent.hasExtra("DeepLinkPayload")
        // A link that opened the app (Android's VIEW intent) is read into the same payload extra.
        if (!hasDeepLinkPayload) {
            // Parsing happens only when no payload came in the intent. If the intent has no data,
            // or the parser yields null, no extra is written and the flag stays false.
            intent.data?.let { DeepLinkParser(it).payload }?.let { intent.putExtra("DeepLinkPayload", it) }
            // The flag is read again from the intent, so it reflects whether the parse above
            // actually stored a payload.
            hasDeepLinkPayload = intent.hasExtra("DeepLinkPayload")
        }

        // The dynamic-link lookup is asynchronous, so its listener can run after the routing below
        // has already started another screen. It only stores a voucher code and does not navigate.
        // Passing the activity to the listeners ties them to this activity's lifecycle.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) {
                // Any failure while reading the link is ignored
                try {
                    // The login state is read when the result arrives, not when the lookup starts.
                    val loggedIn = userDataManager.isLoggedIn()
                    // Only signed-out users with a resolved link are handled. For signed-in users
                    // the result is dropped.
                    if (!loggedIn && it != null) {
                        val link = it.link
                        if (link != null) {
                            val deepLinkData = DeepLinkParser(link).payload
                            // Only "campaigncode" links are kept, and the voucher travels in the
                            // payload's orderId field. Any other link type, or a link the parser
                            // cannot read, leaves the preferences untouched.
                            if (deepLinkData != null && deepLinkData.link == "campaigncode") {
                                val voucherCode = deepLinkData.orderId
                                val prefs = AppConfig.appsettings
                                // This uses the same "deeplink_voucher_code" key that
                                // openLoginScreen writes for a campaigncode payload, so both
                                // sources end in one stored value. apply() writes it in the
                                // background.
                                prefs.edit().putString("deeplink_voucher_code", voucherCode).apply()
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
            .addOnFailureListener(this) { }


        // The update manager is created before the routing below, because onResume uses it on
        // every resume.
        AppUpdateManagerFactory.create(this).also {
            updateManager = it
        }

        // Three cases are checked in this order. If startup has already completed, routing starts
        // at once. If the user is signed in, the startup checks run first and routing starts in
        // their callback. Otherwise the login screens open.
        if (AppConfig.startupState.isCompleted) {
            navigateAfterSplash()
        }
        else if (userDataManager.isLoggedIn()) {
            // skipAuth is fixed to true, and isLoggedIn is re-read even though this branch is only
            // reached when it is true.
            val skipAuth = true
            val fromUrlScheme = hasDeepLinkPayload
            val isLoggedIn = userDataManager.isLoggedIn()
            ActivityNavigator.runStartupChecks(supportFragmentManager, skipAuth, fromUrlScheme, isLoggedIn) {
                navigateAfterSplash()
            }
        } else {
            // The login screens read the app settings too (the newsletter opt-in by country); the
            // splash's own scope outlives the splash, which finishes at once.
            launch { viewModel.refreshStartupData() }
            // This runs without waiting for the refresh launched just above.
            openLoginScreen()
        }
    }

    /**
     * On every resume, Google Play is asked for the current update state.
     */
    override fun onResume() {
        super.onResume()
        val task = updateManager.appUpdateInfo
        task.addOnSuccessListener {
            // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS means an immediate update started earlier is
            // still running, for example after the user left the app. Restarting the flow here
            // brings the blocking update screen back. Any other availability is ignored.
            if (it.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                try {
                    // 1268 is the request code given to the update flow.
                    updateManager.startUpdateFlowForResult(
                        it,
                        AppUpdateType.IMMEDIATE,
                        this,
                        1268
                    )
                } catch (e: IntentSender.SendIntentException) {
                    // If the update intent cannot be sent, the error is only printed and the
                    // splash carries on.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Routes a signed-in user to the right screen; a signed-out user is sent to openLoginScreen.
     */
    private fun navigateAfterSplash() {
        // The startup data refresh is fire-and-forget in the view model's scope. Routing below
        // does not wait for it.
        viewModel.viewModelScope.launch {
            viewModel.refreshStartupData()
        }

        if (userDataManager.isLoggedIn()) {

            // Resume a payment that was started less than 12 minutes ago
            if (AppConfig.getResumePayment().initTime != 0L && System.currentTimeMillis() - AppConfig.getResumePayment().initTime < TimeUnit.MINUTES.toMillis(12L)) {
                // An initTime of 0 means no payment is pending. Example: a payment started 10
                // minutes ago gives 600000 ms, which is less than the limit of 720000 ms, so it
                // resumes. One started 15 minutes ago gives 900000 ms, so it is skipped and the
                // destination and deep-link checks run instead.
                val orderId = AppConfig.getResumePayment().itemId
                // A return URL equal to the item-view scheme reopens that item with its payment
                // flow. Any other return URL, including an empty one, is treated as a donation and
                // resumes in DonationActivity.
                if (AppConfig.getResumePayment().returnUrl == "adyencheckout://com.app.tgtg.itemview") {
                    ActivityNavigator.openItem(this@SplashActivity,
                        orderId,
                        null,
                        null,
                        openPaymentFlow = true,
                        fromDeepLink = true
                    )
                } else {
                    val intent = Intent(this@SplashActivity, DonationActivity::class.java)
                    intent.putExtra("itemId", orderId)
                    intent.putExtra("resumePaymentFlow", true)
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                    finish()
                }
            }
            else if (hasDestination) {
                // Both spellings of favourites open the Favourites tab with a fade transition.
                val destination: String? = intent.getStringExtra("destination")
                // "home" and any value not listed here open the main screen.
                when (destination) {
                    "home" -> openSplash()

                    "favorites" -> {
                        openTab(BottomNavDialog.Destination.FAVORITES, false)
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                    }

                    "favourites" -> {
                        openTab(BottomNavDialog.Destination.FAVORITES, false)
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                    }

                    "rating" -> {
                        // With a stock_id, that order opens in rating mode. Without one, the full
                        // order list opens instead.
                        if (intent.hasExtra("stock_id")) {
                            // If the extra is present but holds no string, let skips the block and
                            // nothing is opened in this branch.
                            val id = intent.getStringExtra("stock_id")
                            id?.let {
                                val loadOderView = Intent(this@SplashActivity, OrderActivity::class.java)
                                loadOderView.putExtra("ORDERID", it)
                                loadOderView.putExtra("from_rating_notification", true)
                                // 333 is the request code for the order view.
                                startActivityForResult(loadOderView, 333)
                                loadOderView.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                // The splash finishes once the order view is started.
                                finish()
                                overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                            }
                        }
                        else {
                            val loadOrdersView = Intent(this@SplashActivity, OrderListActivity::class.java)
                            startActivityForResult(loadOrdersView, 1000)
                            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                        }
                    }
                    else -> openSplash()
                }
            } else if (hasDeepLinkPayload) {
                // The payload is read back as a Parcelable. A null payload, or one with a null
                // link, falls to openSplash below.
                val deepLinkPayload = intent.getParcelableExtra("DeepLinkPayload") as DeepLinkPayload?
                if (deepLinkPayload?.link != null) {
                    // Each link is mapped to a fixed Deeplink_Type label before routing. Example:
                    // "stores" with option "map" gives "stores/map", and any other option gives
                    // "stores/list". Links not listed, such as "home", "settings" or "delivery",
                    // are reported as "root". "Bucket" carries orderId only for "discover/bucket"
                    // and is null otherwise.
                    eventTrackingManager.trackEvent(
                            AnalyticsEvent.DEEPLINK_OPENED, hashMapOf(
                                    "Deeplink_Type" to when (deepLinkPayload.link) {
                                        "stores" -> {
                                            if (deepLinkPayload.option == "map") {
                                                "stores/map"
                                            } else {
                                                "stores/list"
                                            }
                                        }
                                        "storesdetails" -> "stores/details"
                                        "storesfilter" -> {
                                            // A filter whose search string isNullOrEmpty reports
                                            // it true is labelled "stores/filter", and otherwise
                                            // "stores/search". A null filterState makes the safe
                                            // call yield null.
                                            if (deepLinkPayload.filterState?.searchString.isNullOrEmpty()) {
                                                "stores/filter"
                                            } else {
                                                "stores/search"
                                            }
                                        }
                                        "storesfavorites" -> "stores/favorites"
                                        "store" -> "store"
                                        "storecollaboration" -> "store/collaboration"
                                        "item" -> "item"
                                        "receipts" -> "receipts/list"
                                        "receiptslast" -> "receipts/last"
                                        "receiptsrate" -> "receipts/rate"
                                        "receiptsdetails" -> "receipts/details"
                                        "me" -> "me"
                                        "me/orderhistory" -> "me/orderhistory"
                                        "me/impact-co2" -> "me/impact-co2"
                                        "me/impact-money" -> "me/impact-money"
                                        "me/referral" -> "me/referral"
                                        "discover/bucket" -> "discover/bucket"
                                        "contactus" -> "contactus"
                                        "contactus/order" -> "contactus/order"
                                        "contactus/order/followup" -> "contactus/order/followup"
                                        "email-confirmation" -> "email-confirmation"
                                        "partnerlogin" -> "partnerlogin"
                                        "login/accept" -> "login/accept"
                                        "blog" -> "blog"
                                        "how-it-works" -> "how-it-works"
                                        "unlockhidden" -> "unlock/hidden"
                                        "campaigncode" -> "campaign/code"
                                        else -> "root"
                                    },
                                    "Bucket" to if (deepLinkPayload.link == "discover/bucket") deepLinkPayload.orderId else null
                            ))

                    // The routing switch covers a different set of links than the analytics labels
                    // above. "partnerlogin" and "login/accept" are labelled there but have no case
                    // here, so they fall to openSplash.
                    when (deepLinkPayload.link) {

                        "storesfilter" -> {
                            val filterIsProvided = deepLinkPayload.filterState
                            // The option picks the map or the list view, and the parsed filter
                            // state is handed over as given, including null.
                            BottomNavDialog(
                                this@SplashActivity,
                                destination = if ("map" == deepLinkPayload.option) BottomNavDialog.Destination.MAP else BottomNavDialog.Destination.LIST,
                                filterState = filterIsProvided
                            ).start()
                        }
                        "storesfavorites" -> {
                            // The widget flag comes from the payload's options field, while the
                            // map and list choice elsewhere reads the separate option field.
                            openTab(BottomNavDialog.Destination.FAVORITES, deepLinkPayload.options == "widget")
                        }

                        "home" -> {
                            // Widget launches are marked the same way here as for favourites.
                            ActivityNavigator.openHome(this@SplashActivity, deepLinkPayload.options == "widget")
                        }

                        "email-confirmation" -> {
                            // For email confirmation, the payload's orderId is passed as the
                            // user-activation token for the main screen.
                            openSplash(deepLinkPayload.orderId)
                        }

                        "stores" -> {
                            if (deepLinkPayload.option == "map") {
                                openTab(BottomNavDialog.Destination.MAP, false)
                            } else {
                                openTab(BottomNavDialog.Destination.LIST, false)
                            }
                        }

                        "store" -> {
                            // A store link with an empty id falls back to the home screen instead
                            // of opening a store.
                            if (deepLinkPayload.orderId.isNotEmpty()) {
                                ActivityNavigator.openStore(this@SplashActivity, deepLinkPayload.orderId, fromDeepLink = true)
                            } else {
                                ActivityNavigator.openHome(this@SplashActivity, false)
                            }
                        }

                        "item" -> {
                            if (deepLinkPayload.orderId.isNotEmpty()) {
                                // options chooses between three cases. "delivery" clears option
                                // and sets stockStatus "MANUFACTURER". "widget" clears option and
                                // sets openedFromWidget to "Widget". Any other value is forwarded
                                // unchanged as option. Example: options "delivery" gives option
                                // null, stockStatus "MANUFACTURER" and openedFromWidget null.
                                val isDelivery = deepLinkPayload.options == "delivery"
                                val isWidget = deepLinkPayload.options == "widget"
                                ActivityNavigator.openItem(this@SplashActivity,
                                        deepLinkPayload.orderId,
                                        option = if (isDelivery || isWidget) null else deepLinkPayload.options,
                                        stockStatus = if (isDelivery) "MANUFACTURER" else null,
                                        fromOnBoarding = true,
                                        openedFromWidget = if (isWidget) "Widget" else null,
                                        savedFilterState = deepLinkPayload.analyticsOptions
                                )
                            } else {
                                ActivityNavigator.openHome(this@SplashActivity, false)
                            }
                        }

                        "storesdetails" -> {
                            if (deepLinkPayload.orderId.isNotEmpty()) {
                                // Store details open the item screen with the raw options value
                                // and no stock status.
                                ActivityNavigator.openItem(this@SplashActivity,
                                        deepLinkPayload.orderId,
                                        deepLinkPayload.options,
                                        null,
                                        fromOnBoarding = true
                                )
                            } else {
                                ActivityNavigator.openHome(this@SplashActivity, false)
                            }
                        }

                        "storecollaboration" -> {
                            if (deepLinkPayload.orderId.isNotEmpty()) {
                                // This opens the same store screen as a "store" link, including
                                // the empty-id fallback to home.
                                ActivityNavigator.openStore(this@SplashActivity, deepLinkPayload.orderId, fromDeepLink = true)
                            } else {
                                ActivityNavigator.openHome(this@SplashActivity, false)
                            }
                        }

                        "campaigncode" -> {
                            // The campaign code screen is opened with the code taken from orderId.
                            ActivityNavigator.openCampaignCode(this@SplashActivity, deepLinkPayload.orderId, false)
                            finish()
                        }

                        "receipts" -> {
                            // "receipts", "receiptslast" and "me/orderhistory" all open the same
                            // order list with request code 1000.
                            val loadOrdersView = Intent(this@SplashActivity, OrderListActivity::class.java)
                            startActivityForResult(loadOrdersView, 1000)
                            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                        }

                        "receiptslast" -> {
                            val loadOrdersView = Intent(this@SplashActivity, OrderListActivity::class.java)
                            startActivityForResult(loadOrdersView, 1000)
                            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                        }

                        "receiptsrate" -> {
                            // "receiptsrate" and "receiptsdetails" differ only in the
                            // from_rating_notification flag passed to the order view.
                            val loadOderView = Intent(this@SplashActivity, OrderActivity::class.java)
                            loadOderView.putExtra("ORDERID", deepLinkPayload.orderId)
                            loadOderView.putExtra("from_rating_notification", true)
                            startActivityForResult(loadOderView, 333)
                            loadOderView.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            finish()
                            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                        }

                        "receiptsdetails" -> {
                            val loadOderView = Intent(this@SplashActivity, OrderActivity::class.java)
                            loadOderView.putExtra("ORDERID", deepLinkPayload.orderId)
                            loadOderView.putExtra("from_rating_notification", false)
                            startActivityForResult(loadOderView, 333)
                            loadOderView.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            finish()
                            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                        }

                        "me" -> {
                            // "me" opens the MORE tab of the main screen.
                            openTab(BottomNavDialog.Destination.MORE, false)
                        }

                        "me/impact-co2" -> {
                            // Opens DranoNiaActivity with no extras.
                            val intent = Intent(this@SplashActivity, DranoNiaActivity::class.java)
                            startActivity(intent)
                            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                        }

                        "me/impact-money" -> {
                            // Opens TelvaRexActivity with no extras.
                            val intent = Intent(this@SplashActivity, TelvaRexActivity::class.java)
                            startActivity(intent)
                            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                        }

                        "me/referral" -> {
                            val intent = Intent(this@SplashActivity, InviteFriendsActivity::class.java)
                            // openedFrom tells the invite screen the launch came from a deep link.
                            intent.putExtra("openedFrom", "Deeplink")
                            startActivity(intent)
                            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                        }

                        "settings" -> {
                            // An option of "notifications" or "email" opens notification settings
                            // with the link's analytics options. Any other option, or none, opens
                            // the profile screen.
                            if (deepLinkPayload.option == "notifications" || deepLinkPayload.option == "email") {
                                val intent = Intent(this@SplashActivity, NotificationSettingsActivity::class.java)
                                intent.putExtra("deeplinkParametersMap", deepLinkPayload.analyticsOptions)
                                startActivity(intent)
                                overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                            } else {
                                val profile = Intent(this@SplashActivity, ProfileActivity::class.java)
                                startActivity(profile)
                                overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                            }
                        }

                        "me/orderhistory" -> {
                            val loadOrdersView = Intent(this@SplashActivity, OrderListActivity::class.java)
                            startActivityForResult(loadOrdersView, 1000)
                            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                        }

                        "discover/bucket" -> {
                            // With an empty bucket id, nothing is started in this branch before
                            // the finish below.
                            if (deepLinkPayload.orderId.isNotEmpty()) {
                                val viewBuckets = Intent(this@SplashActivity, BrowseBucketActivity::class.java)
                                viewBuckets.putExtra("FILLER_TYPE", deepLinkPayload.orderId)
                                startActivity(viewBuckets)
                                overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                            }
                        }

                        "blog" -> {
                            // The blog needs a connection. When offline, only a toast is shown,
                            // and the splash still finishes below.
                            if (isNetworkConnected(this@SplashActivity)) {
                                eventTrackingManager.logEvent(AnalyticsEvent.SCREEN_BLOG)
                                ActivityNavigator.openWebView(this@SplashActivity, "blog", userDataManager.getUserSettings().blogUrl, R.string.webview_blog_title, false)
                            } else {
                                Toast.makeText(this@SplashActivity, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, Toast.LENGTH_SHORT).show()
                            }
                        }

                        "how-it-works" -> {
                            val howItWorks = Intent(this@SplashActivity, HowDoesItWorkActivity::class.java)
                            // IS_FROM_SIGN_UP is false because this launch is not part of the
                            // sign-up flow.
                            howItWorks.putExtra("IS_FROM_SIGN_UP", false)
                            startActivity(howItWorks)
                            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                        }

                        "contactus" -> {
                            val loadContactUs = Intent(this@SplashActivity, HelpCenterActivity::class.java)
                            startActivity(loadContactUs)
                            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                        }

                        "contactus/order" -> {
                            // Both branches set the consumer user type, the bad-order topic and
                            // order-mode selection. Only a non-empty orderId adds the order id and
                            // turns on isOrderMode.
                            val entryData = Question()
                                if (deepLinkPayload.orderId.isNotEmpty()) {
                                    entryData.orderId = deepLinkPayload.orderId
                                    entryData.isOrderMode = true
                                    entryData.userType = ContactUserType.CONSUMER
                                    entryData.contactTopic = ContactTopic.BAD_ORDER_EXPERIENCE
                                    entryData.isOrderModeSelected = true
                                } else {
                                    entryData.userType = ContactUserType.CONSUMER
                                    entryData.contactTopic = ContactTopic.BAD_ORDER_EXPERIENCE
                                    entryData.isOrderModeSelected = true
                                }

                            val loadContactUs = Intent(this@SplashActivity, ContactUsActivity::class.java)
                            loadContactUs.putExtra("entryData", entryData)
                            startActivityForResult(loadContactUs, 1000)
                            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                        }

                        "contactus/order/followup" -> {
                            // Unlike "contactus/order", an empty orderId here leaves the Question
                            // at its defaults, with no topic or user type set.
                            val entryData = Question()
                            if (deepLinkPayload.orderId.isNotEmpty()) {
                                entryData.orderId = deepLinkPayload.orderId
                                entryData.isOrderMode = true
                                entryData.userType = ContactUserType.CONSUMER
                                entryData.contactTopic = ContactTopic.BAD_ORDER_EXPERIENCE
                                entryData.isOrderModeSelected = true
                                entryData.entryReason = ContactReason.MISSED_COLLECTION_CONTACT_AGAIN
                                entryData.analyticsEntryType = "Deeplink"
                            }

                            val loadContactUs = Intent(this@SplashActivity, ContactUsActivity::class.java)
                            loadContactUs.putExtra("entryData", entryData)
                            startActivityForResult(loadContactUs, 1000)
                            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                        }

                        "delivery" -> {
                            // "delivery" opens the MANUFACTURER tab.
                            openTab(BottomNavDialog.Destination.MANUFACTURER, false)
                        }
                        "unlockhidden" -> {
                            val unlockHiddenStoreActivity = Intent(this@SplashActivity, UnlockHiddenStoreActivity::class.java)
                            if (deepLinkPayload.orderId != null) {
                                unlockHiddenStoreActivity.putExtra("code", deepLinkPayload.orderId)
                            }
                            // 234 is the request code for the unlock screen. This branch finishes
                            // itself, and finish is also called again below.
                            startActivityForResult(unlockHiddenStoreActivity, 234)
                            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                            finish()
                        }
                        else -> openSplash()
                    }
                } else {
                    openSplash()
                }
                // Every deep-link route ends by finishing the splash, whether or not a screen was
                // opened.
                finish()
            } else {
                openSplash()
            }

            h1_2.L(applicationContext)
        } else {
            openLoginScreen()
        }
    }

    /**
     * Opens the main screen with the SHOW_SPLASH action. Only the email-confirmation route passes
     * a userActivateToken; every other caller leaves it null.
     */
    private  fun openSplash(userActivateToken: String? = null) {
            BottomNavDialog(this@SplashActivity, null, BottomNavDialog.Action.SHOW_SPLASH, null, userActivateToken, false).start()
    }

    /**
     * The destination and widget flag are set before start(), which launches the main screen.
     */
    private fun openTab(destination: BottomNavDialog.Destination, isFromWidget: Boolean) {
        val navigator = BottomNavDialog(this@SplashActivity)
        navigator.setDestination(destination)
        navigator.setFromWidget(isFromWidget)
        navigator.start()
    }

    /**
     * Reads the payload from the intent again and reports whether its options equal "widget".
     * Without a payload it returns false.
     */
    private  fun isFromWidget() = hasDeepLinkPayload && (intent.getParcelableExtra("DeepLinkPayload") as DeepLinkPayload?)?.options == "widget"

    /**
     * Routes a signed-out user. The checks run in this order: a partnerlogin link while a partner
     * login is ongoing, then a login/accept link while an email login is polling, and otherwise
     * LoginActivity. LoginActivity receives FIRST_RUN false plus the deep-link and widget flags.
     */
    private fun openLoginScreen() {
        val deepLinkPayload = intent.getParcelableExtra("DeepLinkPayload") as DeepLinkPayload?
        deepLinkPayload?.let {
            // A partnerlogin link is acted on only while the partnerLoginOngoing preference is
            // true. Otherwise it falls through to the plain login screen.
            if (it.link == "partnerlogin" && AppConfig.appsettings.getBoolean("partnerLoginOngoing", false)) {
                completePartnerLogin(it)
                return
            }
            // Completing an email login needs both a stored polling id and a "login/accept" link.
            if (AppConfig.appsettings.getString("currentPollingId", null) != null && it.link == "login/accept") {
                // options holds the confirmation code, orderId is passed as the second argument,
                // and the polling id is read again with !! after the condition above found it
                // non-null.
                deepLinkPayload.options?.let { confirmationCode ->
                    viewModel.completeEmailLogin(confirmationCode, it.orderId, AppConfig.appsettings.getString("currentPollingId", null)!!, { signUp ->

                        val properties = HashMap<String, String>()
                        // Login analytics. User_Type is "Store" when the user's settings carry a
                        // myStoreUrl, and "Consumer" otherwise.
                        properties["Method"] = "Email"
                        properties["User_Type"] = if (userDataManager.getUserSettings().myStoreUrl.isNullOrEmpty()) "Consumer" else "Store"
                        properties["Verification_Method"] = "Link"
                        eventTrackingManager.trackEvent(AnalyticsEvent.CORE_LOGGED_IN, properties)

                        // Clears every login-in-progress preference and cancels the unique
                        // "UserPolling2" work so background polling stops. The error callback
                        // below does the same.
                        AppConfig.appsettings.edit().putString("currentPollingId", null).apply()
                        AppConfig.appsettings.edit().putBoolean("partnerLoginOngoing", false).apply()
                        AppConfig.appsettings.edit().putBoolean("emailSignupOngoing", false).apply()
                        WorkManager.getInstance(this@SplashActivity).cancelUniqueWork("UserPolling2")

                        // A sign-up logs two completion events, both with Method "Email".
                        if (signUp) {
                            eventTrackingManager.logEventWithValue(AnalyticsEvent.CORE_SIGNUP_COMPLETED, "Method", "Email")
                            eventTrackingManager.logEventWithValue(AnalyticsEvent.BRAZE_CORE_SIGNUP_COMPLETED, "Method", "Email")
                        }
                        // After a sign-up, users in a country that gets the opt-in prompt see the
                        // newsletter opt-in. Otherwise they pick a location if permission is
                        // missing (request 1212, sliding up from the bottom), or go straight to
                        // the main screen.
                        if (signUp) {
                            if (AppSettingsManager.shouldPromptForOptIn(userDataManager.userData().countryIso)) {
                                val context = OptInMode.SIGNUP
                                val optIn = Intent(this@SplashActivity, OptInActivity::class.java)
                                optIn.putExtra("OPT_IN_TYPE", "newsletter")
                                optIn.putExtra("OPT_IN_CONTEXT", context)
                                startActivity(optIn)
                                finish()
                            } else {
                                if (!LocationHelper.getInstance(this).hasLocationPermission()) {
                                    val pickLocation = Intent(this@SplashActivity, LocationPickerActivity::class.java)
                                    pickLocation.putExtra("IS_ONBOARDING", true)
                                    startActivityForResult(pickLocation, 1212)
                                    overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
                                } else {
                                    openSplash()
                                }
                            }
                        } else {
                            // After a login in an opt-in country, the newsletter prompt comes
                            // first, then the push prompt, then the main screen. Example: a user
                            // who already wants the newsletter but has notifications turned off
                            // gets the "push" opt-in. Outside opt-in countries, only the location
                            // check applies.
                            if (AppSettingsManager.shouldPromptForOptIn(userDataManager.userData().countryIso)) {
                                val wantsNewsletter = userDataManager.userData().wantsNewsletter()
                                val context = OptInMode.LOGIN
                                if (!wantsNewsletter) {
                                    val optIn = Intent(this@SplashActivity, OptInActivity::class.java)
                                    optIn.putExtra("OPT_IN_TYPE", "newsletter")
                                    optIn.putExtra("OPT_IN_CONTEXT", context)
                                    startActivity(optIn)
                                    finish()
                                } else if (!NotificationManagerCompat.from(this@SplashActivity).areNotificationsEnabled()) {
                                    val optIn = Intent(this@SplashActivity, OptInActivity::class.java)
                                    optIn.putExtra("OPT_IN_TYPE", "push")
                                    optIn.putExtra("OPT_IN_CONTEXT", context)
                                    startActivity(optIn)
                                    finish()
                                } else {
                                    openSplash()
                                }
                            } else if (!LocationHelper.getInstance(this).hasLocationPermission()) {
                                val pickLocation = Intent(this@SplashActivity, LocationPickerActivity::class.java)
                                pickLocation.putExtra("IS_ONBOARDING", true)
                                startActivityForResult(pickLocation, 1212)
                                overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
                            } else {
                                openSplash()
                            }
                        }
                    }, { errorMessage ->

                        AppConfig.appsettings.edit().putString("currentPollingId", null).apply()
                        AppConfig.appsettings.edit().putBoolean("partnerLoginOngoing", false).apply()
                        AppConfig.appsettings.edit().putBoolean("emailSignupOngoing", false).apply()
                        WorkManager.getInstance(this@SplashActivity).cancelUniqueWork("UserPolling2")

                        // On error, the message is shown and the user is sent back to the plain
                        // login screen, with the polling state already cleared above.
                        Toast.makeText(this@SplashActivity, errorMessage, Toast.LENGTH_LONG).show()
                        val deeplinkParsed = hasDeepLinkPayload
                        val isFromWidget = isFromWidget()
                        val loginIntent = Intent(this@SplashActivity, LoginActivity::class.java)
                        loginIntent.putExtra("FIRST_RUN", false)
                        loginIntent.putExtra("FROM_DEEP_LINK", deeplinkParsed)
                        loginIntent.putExtra("FROM_WIDGET", isFromWidget)
                        startActivity(loginIntent)
                        finish()
                    })
                }
            } else {
                // A campaign link opened while signed out stores its code under the same voucher
                // key used by the dynamic-link listener in onCreate.
                if (it.link == "campaigncode") {
                    val voucherCode = deepLinkPayload.orderId
                    AppConfig.appsettings.edit().putString("deeplink_voucher_code", voucherCode).apply()
                }

                val deeplinkParsed = hasDeepLinkPayload
                val isFromWidget = isFromWidget()
                val loginIntent = Intent(this@SplashActivity, LoginActivity::class.java)
                loginIntent.putExtra("FIRST_RUN", false)
                loginIntent.putExtra("FROM_DEEP_LINK", deeplinkParsed)
                loginIntent.putExtra("FROM_WIDGET", isFromWidget)
                startActivity(loginIntent)
                finish()
            }
        } ?: run {
            // With no payload at all, the login screen opens with FROM_DEEP_LINK false and
            // FROM_WIDGET false.
            val deeplinkParsed = hasDeepLinkPayload
            val isFromWidget = isFromWidget()
            val loginIntent = Intent(this@SplashActivity, LoginActivity::class.java)
            loginIntent.putExtra("FIRST_RUN", false)
            loginIntent.putExtra("FROM_DEEP_LINK", deeplinkParsed)
            loginIntent.putExtra("FROM_WIDGET", isFromWidget)
            startActivity(loginIntent)
            finish()
        }
    }

    /**
     * The partner web page's return ("partnerlogin" link with the user id and a one-time token):
     * logs the partner in and finishes the login as the login screens do.
     */
    private fun completePartnerLogin(payload: DeepLinkPayload) {
        // The flag is cleared before the login starts, so a repeat of the same link falls through
        // the partnerLoginOngoing check in openLoginScreen instead of starting a second partner
        // login.
        AppConfig.appsettings.edit().putBoolean("partnerLoginOngoing", false).apply()
        // The observer is registered before the login is launched, so the NavigationEvent produced
        // by completeLogin is caught. It opens the event's screen and finishes the splash.
        viewModel.navigation.observe(this) { event ->
            if (event is NavigationEvent) {
                startActivity(event.createIntent(this))
                finish()
            }
        }
        viewModel.viewModelScope.launch {
            // orderId carries the partner user id, and options carries the token; a missing token
            // becomes an empty string.
            authPartnerLoginSuspend(viewModel, payload.orderId, payload.options.orEmpty(), {
                // On success, completeLogin runs as an email user, and its navigation event is
                // handled by the observer above.
                viewModel.completeLogin(LoginType.EMAIL_USER, null)
            }, { errorMessage ->
                Toast.makeText(this@SplashActivity, errorMessage, Toast.LENGTH_LONG).show()
                // On error, the login screen opens with only FIRST_RUN false, without the
                // deep-link or widget extras used elsewhere.
                startActivity(Intent(this@SplashActivity, LoginActivity::class.java).putExtra("FIRST_RUN", false))
                finish()
            })
        }
    }

    /**
     * Only request code 1100 is acted on. RESULT_OK runs the routing again, and any other result
     * finishes the splash. All other request codes are left to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 1100) {
            if (resultCode == RESULT_OK) {
                navigateAfterSplash()
            } else {
                finish()
            }
        }
    }
}
