/*
 * Runs the login and sign-up flow: it records the chosen login method, loads the country list,
 * checks emailed pins and decides which screen comes next once a user is signed in. Screens
 * observe the LiveData fields (loginResult, navigation, errors, countries), and the methods post
 * NavigationEvent or NavigationAction values to them instead of starting activities. pollingId and
 * email must be set before authByPin can do anything. The "emailSignupOngoing" preference, written
 * by openEmailSignup or openEmailCodeLogin, later decides whether authByPin ends in completeSignup
 * or completeLogin. completeSignup leads to onboarding, and navigateAfterSignUp chooses the screen
 * after that.
 */
package com.app.tgtg.activities.login

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import auth.model.LoginResult as LoginState
import auth.model.LoginType
import app.login.callbacks.ThirdPartyLoginListener as LoginCallbacks
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.login.onboarding.OnboardingActivity
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import kotlinx.coroutines.launch
import app.order.AppSettingsManager
import app.order.LocationHelper
import androidx.lifecycle.MutableLiveData as MutableLiveValue
import navigation.NavigationAction
import navigation.NavigationEvent
import navigation.ScreenEvent
import app.optin.OptInMode
import pending.PendingAction
import pending.PendingRequest
import config.AppConfig as PreferencesHolder
import app.repository.AuthRepository
import app.repository.EventRepository
import app.repository.ServiceBundle
import app.repository.UserRepository
import common.Resource
import androidx.work.WorkManager as DefaultTracker
import androidx.work.WorkManager as Tracker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import com.app.tgtg.services.user.AuthPolling
import app.auth.BottomNavDialog
import app.auth.isNullOrEmpty as isBlankText
import id.ViewExtensions.hasItems
import java.util.HashMap
import sociallogin.FacebookLogin
import sociallogin.GoogleLogin

class LoginViewModel(
    private val locationManager: LocationHelper,
    val authRepository: AuthRepository,
    val userRepository: UserRepository,
    private val appRepository: ServiceBundle,
    private val eventRepository: EventRepository,
    defaultTracker: DefaultTracker,
    private val analyticsManager: AnalyticsManager,
) : ViewModel() {

    /**
     * The WorkManager instance that startPolling enqueues the background polling job on.
     */
    private val tracker: Tracker = defaultTracker

    /**
     * Only error states are posted here, by showLoginError and the emit*Error methods, each with
     * state code 2 and an optional string resource id that may be null.
     */
    val loginResult = MutableLiveData<Resource<LoginState>>()
    val navigation = MutableLiveValue<ScreenEvent>()

    /**
     * Only loadCountryList writes here, wrapping whichever exception stopped the settings fetch.
     */
    val errors = MutableLiveData<Resource<Throwable>>()
    /**
     * Created on first access, so screens that never ask for countries never allocate it.
     */
    val countries: MutableLiveData<List<Country>> by lazy { MutableLiveData<List<Country>>() }
    /**
     * Built with this view model, so the third-party login listener can report results back into
     * it.
     */
    val callbacks = LoginCallbacks(this)

    /**
     * Set by onLoginMethodSelected and again by completeSignup or completeLogin; thirdPartyUser
     * and the analytics "Method" property both read it.
     */
    var loginType: LoginType? = null
    var country: Country? = null
    /**
     * pollingId and email are set by callers before authByPin, which silently returns if either is
     * null.
     */
    var pollingId: String? = null
    var email: String? = null
    var pendingRequest: PendingRequest? = null
    var pendingAction: PendingAction? = null
    var googleLogin: GoogleLogin? = null
    var facebookLogin: FacebookLogin? = null

    /** The provider account the third-party login signed in with; a sign up needs it. */
    val thirdPartyUser: Any?
        get() = if (loginType == LoginType.GOOGLE_USER) googleLogin?.signedInAccount else facebookLogin?.accessToken

    /**
     * The analytics event is logged first, even for an unknown type. An unknown string leaves
     * loginType and navigation unchanged. For example, "Email" sets EMAIL_USER and opens
     * EmailAccessActivity, while "Facebook" and "Google" post the same NavigationAction(0), so the
     * observer can only tell them apart by reading loginType.
     */
    fun onLoginMethodSelected(type: String) {
        analyticsManager.logEventWithValue(AnalyticsEvent.ACTION_LANDING_CONTINUE, "Type", type)
        when (type) {
            "Facebook" -> {
                loginType = LoginType.FACEBOOK_USER
                navigation.value = NavigationAction(0)
            }

            "Google" -> {
                loginType = LoginType.GOOGLE_USER
                navigation.value = NavigationAction(0)
            }

            "Email" -> {
                loginType = LoginType.EMAIL_USER
                navigation.value = NavigationEvent(EmailAccessActivity::class.java)
            }
        }
    }

    fun loadCountryList() {
        // Cached settings are used only when the manager has a context and settings exist;
        // otherwise the empty list forces the network path below.
        val settings0 = AppSettingsManager.instance.getAppSettings()
        val some = if (AppSettingsManager.instance.context != null && settings0 != null) {
            settings0.sortedCountries
        } else {
            ArrayList<Country>()
        }
        // A non-empty cached list is published at once and no request is made.
        if (hasItems(some)) {
            countries.value = some
            return
        }

        viewModelScope.launch {
            try {
                val appSettings = appRepository.apiService.fetchAppSettings()
                // An empty country list from the server is treated as a failure, so an empty list
                // is never published or cached.
                if (!hasItems(appSettings.countries)) {
                    throw RuntimeException("AppSettings has no country list")
                }

                countries.value = appSettings.sortedCountries
                // The settings are cached only after countries has been set, so a failed fetch
                // leaves the cache untouched.
                AppSettingsManager.instance.setAppSettings(appSettings)
            } catch (e: Exception) {
                // Every failure, including the empty-list exception above, goes to errors, and
                // countries keeps its previous value.
                errors.value = Resource(e)
            }
        }
    }

    fun showLoginError(stringResource: Int?) {
        loginResult.value = Resource(LoginState(2, stringResource))
    }

    fun authByPin(pin: String) {
        // If pollingId or email is missing, the method returns without posting any error.
        val pId = pollingId ?: return run {}
        val mail = email ?: return run {}
        viewModelScope.launch {
            try {
                val request = AuthByRequestPinRequest(
                    pollingId = pId,
                    pin = pin,
                    email = mail,
                )
                val loginResponse = authRepository.authByRequestPin(request)
                // The current user is marked verified and the login response is stored before the
                // follow-up methods read user data to pick the next screen.
                userRepository.getCurrentUser().userEmailVerified = true
                userRepository.saveLoginResponse(loginResponse)
                val emailSignupOngoing =
                    PreferencesHolder.appsettings.getBoolean("emailSignupOngoing", false)
                val loginType = LoginType.EMAIL_USER
                // The flag is cleared before completeSignup runs, so a later pin login is not
                // taken for a sign-up.
                if (emailSignupOngoing) {
                    PreferencesHolder.appsettings.edit()
                        .putBoolean("emailSignupOngoing", false).apply()
                    // "Code" is recorded as the Verification_Method in the logged-in analytics
                    // event.
                    completeSignup(loginType, "Code")
                } else {
                    completeLogin(loginType, "Code")
                }
            } catch (e: Exception) {
                // Any failure, whether in the request or in saving, ends in the same generic error
                // with no message resource.
                showLoginError(null)
            }
        }
    }

    /**
     * Two sign-up events carry the same Method property; a null or EMAIL_USER type maps to
     * "Email". After them come the logged-in event, a heartbeat and onboarding with the back stack
     * cleared.
     */
    fun completeSignup(type: LoginType?, method: String?) {
        loginType = type
        val eventProperties = HashMap<String, String>()
        eventProperties["Method"] =
            when (loginType) {
                LoginType.GOOGLE_USER -> "Google"
                LoginType.FACEBOOK_USER -> "Facebook"
                else -> "Email"
            }
        analyticsManager.trackEvent(AnalyticsEvent.CORE_SIGNUP_COMPLETED, eventProperties)
        analyticsManager.trackEvent(AnalyticsEvent.BRAZE_CORE_SIGNUP_COMPLETED, eventProperties)
        trackLoggedIn(method)
        eventRepository.sendHeartbeat()
        navigation.value = NavigationEvent(
            destinationClass = OnboardingActivity::class.java,
            bundle = null,
            clearStack = true
        )
    }

    /**
     * Checks run in a fixed order: the country-based newsletter prompt, then the location
     * permission, then a pending deeplink voucher. If none applies, MainActivity opens with the
     * discover action.
     */
    fun navigateAfterSignUp() {
        val shouldPromptForOptIn =
            AppSettingsManager.shouldPromptForOptIn(userRepository.getUserData().countryIso)
        if (shouldPromptForOptIn) {
            navigation.value = NavigationEvent(
                destinationClass = OptInActivity::class.java,
                bundle = bundleOf(
                    "OPT_IN_TYPE" to "newsletter",
                    "OPT_IN_CONTEXT" to OptInMode.SIGNUP
                ),
                clearStack = true
            )
        } else if (!locationManager.hasLocationPermission()) {
            navigation.value = NavigationEvent(
                destinationClass = LocationPickerActivity::class.java,
                bundle = bundleOf(
                    "IS_ONBOARDING" to true,
                    "IS_NEW_USER" to true
                ),
                clearStack = true
            )
        } else {
            val couponCode =
                PreferencesHolder.appsettings.getString("deeplink_voucher_code", null)
            // A voucher code that is null or empty skips the voucher screen; otherwise the code
            // read from "deeplink_voucher_code" is passed on under "code".
            if (!couponCode.isNullOrEmpty()) {
                navigation.value = NavigationEvent(
                    destinationClass = AddVoucherActivity::class.java,
                    bundle = bundleOf(
                        "IS_ONBOARDING" to true,
                        "code" to PreferencesHolder.appsettings.getString(
                            "deeplink_voucher_code",
                            null
                        )
                    ),
                    clearStack = true
                )
            } else {
                navigation.value = NavigationEvent(
                    destinationClass = MainActivity::class.java,
                    bundle = bundleOf("ACTION" to BottomNavDialog.Action.FORCE_SHOW_DISCOVER),
                    clearStack = true
                )
            }
        }
    }

    fun completeLogin(type: LoginType?, method: String?) {
        loginType = type
        trackLoggedIn(method)
        eventRepository.sendHeartbeat()
        // Business users go straight to the MY_STORE destination and skip every opt-in and
        // location prompt.
        if (userRepository.getCurrentUser().isBusiness) {
            navigation.value = NavigationEvent(
                destinationClass = MainActivity::class.java,
                bundle = bundleOf("DESTINATION" to BottomNavDialog.Destination.MY_STORE),
                clearStack = true
            )
        } else {
            val optInContext = OptInMode.LOGIN
            // The newsletter prompt needs all three conditions. For example, a user with
            // newsletterOptIn false but an empty email skips it, and if pushNotificationOptIn is
            // also false gets the push opt-in screen instead.
            if (
                !userRepository.getUserData().newsletterOptIn &&
                !userRepository.getUserData().email.isNullOrEmpty() &&
                AppSettingsManager.shouldPromptForOptIn(userRepository.getUserData().countryIso)
            ) {
                navigation.value = NavigationEvent(
                    destinationClass = OptInActivity::class.java,
                    bundle = bundleOf(
                        "OPT_IN_TYPE" to "newsletter",
                        "OPT_IN_CONTEXT" to optInContext
                    ),
                    clearStack = true
                )
            } else if (!userRepository.getUserData().pushNotificationOptIn) {
                navigation.value = NavigationEvent(
                    destinationClass = OptInActivity::class.java,
                    bundle = bundleOf(
                        "OPT_IN_TYPE" to "push",
                        "OPT_IN_CONTEXT" to optInContext
                    ),
                    clearStack = true
                )
            } else if (!locationManager.hasLocationPermission()) {
                navigation.value = NavigationEvent(
                    destinationClass = LocationPickerActivity::class.java,
                    bundle = bundleOf(
                        "IS_ONBOARDING" to true,
                    ),
                    clearStack = true
                )
            } else {
                navigation.value = NavigationEvent(
                    destinationClass = MainActivity::class.java,
                    bundle = bundleOf("ACTION" to BottomNavDialog.Action.FORCE_SHOW_DISCOVER),
                    clearStack = true
                )
            }
        }
    }

    /**
     * Reads loginType rather than taking it as a parameter, so callers must set loginType first,
     * as completeSignup and completeLogin do.
     */
    fun trackLoggedIn(method: String?) {
        val eventProperties = HashMap<String, String>()
        eventProperties["Method"] =
            when (loginType) {
                LoginType.GOOGLE_USER -> "Google"
                LoginType.FACEBOOK_USER -> "Facebook"
                else -> "Email"
            }
        eventProperties["User_Type"] =
            if (isBlankText(userRepository.getCurrentUser().myStoreUrl)) "Consumer" else "Store"
        // Verification_Method is left out entirely when no method is given.
        if (method != null) {
            eventProperties["Verification_Method"] = method
        }
        analyticsManager.trackEvent(AnalyticsEvent.CORE_LOGGED_IN, eventProperties)
    }

    fun openEmailSignup(pollingId: String?, email: String?) {
        // apply() updates the in-memory preferences at once, so authByPin sees the flag as true
        // even if the disk write is still pending.
        PreferencesHolder.appsettings.edit()
            .putBoolean("emailSignupOngoing", true).apply()

        navigation.value = NavigationEvent(EmailCodeAccessActivity::class.java,
            bundleOf(
                "email" to email,
                "pollingId" to pollingId,
                "signUp" to true
            )
        )
    }

    fun openEmailCodeLogin(pollingId: String?, email: String?) {
        // Resetting the flag to false makes a later authByPin take the login path rather than the
        // sign-up path.
        PreferencesHolder.appsettings.edit()
            .putBoolean("emailSignupOngoing", false).apply()

        navigation.value = NavigationEvent(EmailCodeAccessActivity::class.java,
            bundleOf(
                "email" to email,
                "pollingId" to pollingId,
                "signUp" to false
            )
        )
    }

    /**
     * The given URL gets email and redirect query parameters, which Uri.Builder encodes. The web
     * view is asked to clear cookies, and the "partnerLoginOngoing" flag is set before it opens.
     */
    fun openPartnerLogin(url: String?, email: String?) {
        PreferencesHolder.appsettings.edit()
            .putBoolean("partnerLoginOngoing", true).apply()

        navigation.value = NavigationEvent(WebViewActivity::class.java,
            bundleOf(
                "URL" to Uri.parse(url).buildUpon().appendQueryParameter("email", email)
                    .appendQueryParameter("redirect", "sampleapp://partnerlogin")
                    .build().toString(),
                "TITLE" to R.string.partner_login_title,
                "CLEAR_COOKIES" to true,
                "PARTNER_LOGIN" to true
            ),
        )
    }

    /**
     * Waits in the background for the login of [pollingId] to be accepted from the mailed link
     * (AuthPolling, as the unique work "UserPolling2"); the code screen follows its outcome.
     */
    fun startPolling(pollingId: String, email: String?) {
        // REPLACE cancels any polling job already queued under the same unique name and starts
        // this one, so only the latest pollingId is polled.
        tracker.enqueueUniqueWork(
            AuthPolling.UNIQUE_WORK_NAME,
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<AuthPolling>()
                .setInputData(workDataOf(AuthPolling.KEY_POLLING_ID to pollingId, AuthPolling.KEY_EMAIL to email))
                .build(),
        )
    }

    /** The session's keeper, told when a login finished outside the login screens. */
    val sessionManager: UserRepository get() = userRepository

    /**
     * Posts the same state as showLoginError; emitPinError and emitLoginError below do too, so the
     * three differ only in name.
     */
    fun emitEmailError(errorMessage: Int?) {
        loginResult.value = Resource(LoginState(2, errorMessage))
    }

    fun emitPinError(errorMessage: Int?) {
        loginResult.value = Resource(LoginState(2, errorMessage))
    }

    fun emitLoginError(errorMessage: Int?) {
        loginResult.value = Resource(LoginState(2, errorMessage))
    }
}
