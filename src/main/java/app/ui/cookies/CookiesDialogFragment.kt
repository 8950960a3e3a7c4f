/*
 * Shows a tracking-consent dialog sized to 90% of the screen and turns the user's choice into
 * stored consent and started tracking SDKs. Save, accept-all, the back arrow, the back key and the
 * back gesture all end in initialiseAllTracking, which compares the stored consent with the view
 * model's consentState to decide which SDKs to start. Decline-all stores nothing and only calls
 * onCancel. The two injected managers must be assigned before onViewCreated runs, because it logs
 * an event at once.
 */
package app.ui.cookies

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import compat.FeatureCheck
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.databinding.CookiesDialogFragmentBinding
import kotlinx.coroutines.launch
import config.AppConfig as PreferencesHolder
import app.order.UserDataManager
import app.checkout.payment.DispatchingClickListener
import com.adyen.checkout.card.TaggedClickListener

/**
 * Save, accept-all and every back path call onFinish, decline-all calls onCancel, and each path
 * then dismisses the dialog.
 */
class CookiesDialogFragment(val onFinish: (() -> Unit)? = null,
                            private val onCancel: (() -> Unit)? = null) : BaseCookiesDialog() {

    val viewModel: TrackingConsentViewModel by viewModels()
    /**
     * Both lateinit managers are read in onViewCreated and the click handlers, so an unset one
     * throws UninitializedPropertyAccessException there.
     */
    lateinit var userDataManager: UserDataManager
    lateinit var eventTrackingManager: AnalyticsManager
    /**
     * Set in onCreateView; the non-null assertions below require that onCreateView ran first.
     */
    private var binding: CookiesDialogFragmentBinding? = null

    // Device back gesture on Android 13 and higher
    private val backCallback by lazy { OnBackInvokedCallback { acceptTracking() } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CookiesDialogFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.also { thisBinding ->
            thisBinding.ivBack.setOnClickListener { acceptTracking() }
            // Reads the view model through the binding, which is only assigned further down in
            // this method; clicks arrive after that, so it is set by then.
            thisBinding.acceptStyle1.setOnClickListener { thisBinding.viewModel?.setTrackingAllowed(true) }
            thisBinding.acceptStyle2.setOnClickListener { acceptTracking() }
            thisBinding.necessaryDetails.setOnClickListener(DispatchingClickListener(2, this))
            thisBinding.marketingDetails.setOnClickListener(TaggedClickListener(3, this))
            // Saves whatever the toggles currently hold, without forcing tracking on first.
            thisBinding.btnSave.setOnClickListener {
                viewModel.markScreenShown()
                initialiseAllTracking()
                onFinish?.invoke()
                dismiss()
            }
            thisBinding.btnAcceptAll.setOnClickListener {
                viewModel.setTrackingAllowed(true)
                viewModel.markScreenShown()
                initialiseAllTracking()
                onFinish?.invoke()
                dismiss()
            }
            // Leaves the stored consent unchanged and starts no SDK.
            thisBinding.btnDeclineAll.setOnClickListener {
                onCancel?.invoke()
                dismiss()
            }
        }

        dialog?.setCanceledOnTouchOutside(false)
        binding!!.viewModel = viewModel
        binding!!.lifecycleOwner = this

        // Seed the toggles with the consent that is stored so far
        viewModel.consentState.postValue(PreferencesHolder.getTrackingConsent().toConsentState())
        viewModel.acceptTracking()

        if (viewModel.isFromAppStart()) {
            viewModel.consentScreenShown()
        }

        if (FeatureCheck.isSupported()) {
            dialog?.onBackInvokedDispatcher?.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, backCallback)
        }

        eventTrackingManager.logEvent(AnalyticsEvent.SCREEN_TRACKING_OPTIN)
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun onDestroy() {
        super.onDestroy()
        if (FeatureCheck.isSupported()) {
            dialog?.onBackInvokedDispatcher?.unregisterOnBackInvokedCallback(backCallback)
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning true consumes the back key so the dialog does not cancel itself; any other key
        // falls through to default handling.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                acceptTracking()
                true
            } else {
                false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // toInt truncates, so a 2400-pixel-high screen gives 2160 and a 1080-pixel-wide one gives
        // 972.
        val height = (getDisplayMetrics(requireContext()).heightPixels * 0.9).toInt()
        val width = (getDisplayMetrics(requireContext()).widthPixels * 0.9).toInt()
        dialog?.window?.setLayout(width, height)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Records tracking as not allowed, marks the screen shown and stamps both times, then runs the
     * same SDK set-up as the buttons and logs the exit as "Back".
     */
    fun acceptTracking() {
        viewModel.setTrackingAllowed(false)
        viewModel.markScreenShown()
        viewModel.recordAcceptedTime()
        viewModel.recordDeclinedTime()
        if (viewModel.isFromAppStart()) {
            viewModel.consentScreenAccepted()
        }
        initialiseAllTracking()
        eventTrackingManager.logEventWithProperty(AnalyticsEvent.ACTION_TRACKING_OPTIN,
            "Opt_In", "Back")
        onFinish?.invoke()
        dismiss()
    }

    fun initialiseAllTracking() {
        // Read before the launch below, which runs at once on the main thread and stores the new
        // consent; afterwards the stored value would equal the new one and no change could be
        // detected.
        val originalConsent = PreferencesHolder.getTrackingConsent()
        lifecycle.coroutineScope.launch {
            viewModel.apply { saveTrackingConsent(consentState.value) }
        }
        // A null consentState skips everything below, so nothing is stored and no SDK is started.
        val trackingConsent = viewModel.consentState.value
        if (trackingConsent != null) {
            // Store the new consent before the tracking SDKs are initialised
            PreferencesHolder.setTrackingConsent(trackingConsent)
            // Only a change counts: if analytics was already allowed, these SDKs are not started
            // again.
            if (originalConsent.analyticsAllowed.not() && trackingConsent.analyticsAllowed) {
                CrashReporter.getInstance().enableCrashlytics()
                FirebaseAnalytics.getInstance(requireContext()).setAnalyticsCollectionEnabled(true)
                eventTrackingManager.initAmplitude(requireActivity().application)
                eventTrackingManager.initBraze(requireActivity().application)
                eventTrackingManager.setBrazeUser(userDataManager.userData, userDataManager.userSettings)
                eventTrackingManager.identifyUser(userDataManager.userData)
            } else if (originalConsent.marketingAllowed != trackingConsent.marketingAllowed) {
                eventTrackingManager.setBrazeAdvertisingId()
            }
            // Independent of the branch above, so turning analytics and marketing on together
            // starts both groups but skips the advertising-id call.
            if (originalConsent.marketingAllowed.not() && trackingConsent.marketingAllowed) {
                eventTrackingManager.initAppsFlyer(requireActivity().application)
            }
        }
    }

    /**
     * Fills the metrics from the default display of the window manager rather than from the
     * dialog's own window.
     */
    fun getDisplayMetrics(context: Context): DisplayMetrics {
        val metrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics
    }

    /**
     * Extension on the crash reporter that turns its collection on.
     */
    private fun CrashReporter.enableCrashlytics() = setCrashlyticsCollectionEnabled(true)

    companion object {
        const val defaultFlag = 0
    }
}
