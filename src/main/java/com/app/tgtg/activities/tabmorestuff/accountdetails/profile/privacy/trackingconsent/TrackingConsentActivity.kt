/*
 * Runs the tracking-consent screen: the stored consent is loaded into the view model and the
 * switch edits it. Each closing path marks the screen shown, then saves the consent through
 * initialiseAllTracking, which also starts the SDKs it newly allows, and then leaves. Whether the
 * screen was opened at app start, per isFromAppStart, decides both how back is handled and how
 * closeScreen exits. Tapping the footer or the description opens TrackingConsentDetailActivity for
 * a category.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.app.tgtg.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import app.order.UserDataManager
import app.tracking.consent.TrackingConsentCategory
import config.AppConfig as PreferencesHolder
import app.databinding.TrackingConsentBinding
import app.auth.setStatusBarColor
import base.BaseActivity
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class TrackingConsentActivity : BaseActivity() {
    
    val viewModel: TrackingConsentViewModel by viewModels()
    
    private lateinit var binding: TrackingConsentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.tracking_consent_view)
        binding.setViewModel(viewModel)
        // Gives the binding a lifecycle so that LiveData bound in the layout follows this
        // activity.
        binding.lifecycleOwner = this
        window.setStatusBarColor(this, R.color.neutral_10)
        
        // backCallback is a property set when the activity is built, so it already exists here
        // even though it is declared lower.
        onBackPressedDispatcher.addCallback(backCallback)

        // The view model starts from the saved choice, converted to its consent state, before
        // acceptTracking runs.
        viewModel.consentState.value = PreferencesHolder.getTrackingConsent().toConsentState()
        viewModel.acceptTracking()

        binding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.firstSwitch.setOnClickListener {
            // isChecked is read after the click has toggled it, so the new switch state is passed.
            viewModel.setTrackingConsent(binding.firstSwitch.isChecked)
        }
        binding.footerText.setOnClickListener {
            openDetail(TrackingConsentCategory.NECESSARY)
        }
        binding.closeButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.descriptionText.setOnClickListener {
            openDetail(TrackingConsentCategory.MARKETING)
        }
        binding.firstButton.setOnClickListener {
            // Only this button sets trackingAllowed to true; the second button leaves it
            // unchanged.
            viewModel.trackingAllowed = true
            viewModel.markScreenShown()
            initialiseAllTracking()
            closeScreen()
        }
        binding.secondButton.setOnClickListener {
            viewModel.markScreenShown()
            initialiseAllTracking()
            closeScreen()
        }

        
        if (viewModel.isFromAppStart) {
            viewModel.consentScreenShown()
        }

        AnalyticsManager.instance.logEvent(AnalyticsEvent.SCREEN_TRACKING_OPTIN)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches backCallback from the dispatcher when the activity ends.
        backCallback.remove()
    }

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Away from app start, back just leaves with a slide. From app start it counts as a
            // choice: trackingAllowed is set false, both times are recorded, the consent is saved
            // and an Opt_In/Back event is logged before closing.
            if (!viewModel.isFromAppStart) {
                finish()
                overridePendingTransition(
                    R.anim.slide_in_from_left_to_right,
                    R.anim.slide_out_from_left_to_right
                )
            } else {
                viewModel.trackingAllowed = false
                viewModel.markScreenShown()
                viewModel.recordAcceptedTime()
                viewModel.recordDeclinedTime()

                if (viewModel.isFromAppStart) {
                    viewModel.consentScreenAccepted()
                }

                initialiseAllTracking()
                AnalyticsManager.instance.logExtendedEvent(
                    AnalyticsEvent.ACTION_TRACKING_OPTIN,
                    "Opt_In",
                    "Back"
                )

                closeScreen()
                finish()
            }
        }
    }

    /**
     * Saves the chosen consent and initialises the tracking SDKs that it newly allows.
     */
    fun initialiseAllTracking() {
        // The previous consent is read before the launch below, which runs at once on the main
        // thread and saves the new one, so each SDK below starts only on the switch from
        // disallowed to allowed, never again on a later save.
        val previous = PreferencesHolder.getTrackingConsent()
        // save consent to server
        lifecycleScope.launch {
            // The launch receives consentState's current value, which may be null; the block below
            // is skipped when it is.
            viewModel.saveTrackingConsent(viewModel.consentState.value)
        }

        viewModel.consentState.value?.let { consent ->
            PreferencesHolder.setTrackingConsent(consent)

            if (!previous.analyticsAllowed && consent.analyticsAllowed) {
                CrashReporter.getInstance().setCrashlyticsCollectionEnabled(true)

                FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)

                AnalyticsManager.instance.initAmplitude(application)
                AnalyticsManager.initBraze(application)
                AnalyticsManager.instance.setBrazeUser(
                    UserDataManager.getUserData(),
                    UserDataManager.getUserSettings()
                )
                AnalyticsManager.instance.identifyUser(UserDataManager.getUserData())
            } else if (previous.marketingAllowed != consent.marketingAllowed) {
                AnalyticsManager.instance.setBrazeAdvertisingId()
            }

            if (!previous.marketingAllowed && consent.marketingAllowed) {
                AnalyticsManager.instance.initAppsFlyer(application)
            }
        }
    }

    fun openDetail(category: TrackingConsentCategory) {
        val intent = Intent(this, TrackingConsentDetailActivity::class.java)
        // The category goes as the "Details" extra that TrackingConsentDetailActivity reads.
        intent.putExtra("Details", category)
        startActivity(intent)
        overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }

    fun closeScreen() {
        if (viewModel.isFromAppStart) {
            setResult(RESULT_OK)
            finish()
        } else {
            // Outside app start this goes through backCallback, which finishes with the slide-back
            // animation.
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
