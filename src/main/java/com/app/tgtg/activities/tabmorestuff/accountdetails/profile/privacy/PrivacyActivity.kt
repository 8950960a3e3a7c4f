/*
 * Shows the privacy menu. The delete-account item is hidden for business users, and the tracking
 * item is visible only when isTrackingAvailable returns true. Each item first gets a listener that
 * opens AlviZaActivity with an action string. setupMenu then sets titles and assigns click
 * handlers to the same items again, and the tracking item opens its screen by class name. Back
 * presses from the system and from the toolbar button both go through the dispatcher to
 * BackPressedCallback, which closes the screen; the callback is removed in onDestroy.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import navigation.closeActivity as closeScreen
import app.auth.requiresTrackingConsent as isTrackingAvailable
import app.auth.setStatusBarColor
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza.AlviZaActivity
import app.databinding.ActivityPrivacyBinding as MenuBinding
import app.privacy.DeleteAccountClick
import app.privacy.LicensesClick
import app.privacy.PrivacyPolicyClick
import app.privacy.SendDataClick
import extensions.setOnClick
import id.setVisible
import app.order.UserDataManager
import base.BaseActivity

class PrivacyActivity : BaseActivity() {
    lateinit var binding: MenuBinding
    /**
     * Registered at construction, since registerForActivityResult must run before the activity
     * starts; the result callback is empty, so whatever AlviZaActivity returns causes nothing
     * here.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }
    private val backPressedCallback = BackPressedCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MenuBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setStatusBarColor(window, this, R.color.neutral_10)
        // Registered enabled, so back presses reach BackPressedCallback while this activity is
        // alive.
        onBackPressedDispatcher.addCallback(backPressedCallback)
        binding.toolbar.titleText.setText(R.string.more_stuff_menu_item_privacy)

        with(binding) {
            miDeleteAccount.setVisible(!UserDataManager.getUserSettings().isBusiness)
            miTracking.isVisible = isTrackingAvailable(this@PrivacyActivity)
            miExportData.setOnClick {
                // Each action string is passed as the "ACTION" extra, which AlviZaActivity
                // reads to choose its screen.
                openAlviZa("SEND_DATA")
            }
            miDeleteAccount.setOnClick {
                openAlviZa("DELETE_ACCOUNT")
            }
            miPrivacyLink.setOnClick {
                openAlviZa("PRIVACY_POLICY")
            }
            miThirdParty.setOnClick {
                openAlviZa("LICENSES")
            }
            miTracking.setOnClick {
                openAlviZa("TRACKING_CONSENT")
            }
            toolbar.backButton.setOnClickListener {
                // Routed through the dispatcher instead of closing directly, so the toolbar button
                // and system back share one path.
                onBackPressedDispatcher.onBackPressed()
            }
        }
        // Runs after the listeners above, so the handlers it sets on the same items are assigned
        // last.
        setupMenu()
    }

    fun openAlviZa(action: String) {
        Intent(this, AlviZaActivity::class.java).run {
            putExtra("ACTION", action)
            resultLauncher.launch(this)
        }
        // Called right after starting the activity so the slide animation applies to that
        // transition.
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    /**
     * Titles of the entries, and their actions: the data export and the account deletion run in
     * AlviZaActivity; the policy, the licences and the tracking consent open their own screens.
     */
    private fun setupMenu() {
        with(binding) {
            miPrivacyLink.setTitle(R.string.webview_privacy_title)
            miThirdParty.setTitle(R.string.more_stuff_menu_item_third_party)
            miTracking.setTitle(R.string.privacy_tracking_consent_menu_item)
            miExportData.setOnClick(SendDataClick(this@PrivacyActivity))
            miDeleteAccount.setOnClick(DeleteAccountClick(this@PrivacyActivity))
            miPrivacyLink.setOnClick(PrivacyPolicyClick(this@PrivacyActivity))
            miThirdParty.setOnClick(LicensesClick(this@PrivacyActivity))
            miTracking.setOnClick { openTrackingConsent() }
        }
    }

    /**
     * Opens the tracking consent screen as TrackingConsentClick does (not from app start, request
     * code 1100); the screen is named by class name, as ActivityNavigator starts screens.
     */
    private fun openTrackingConsent() {
        val intent = Intent().setClassName(
            this,
            "com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity",
        )
        intent.putExtra("IS_FROM_APP_START", false)
        // Request code 1100 identifies this launch when its result comes back.
        startActivityForResult(intent, 1100)
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    override fun onDestroy() {
        // Detaches the callback from the dispatcher before the activity is destroyed.
        backPressedCallback.remove()
        super.onDestroy()
    }

    inner class BackPressedCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closeScreen(this@PrivacyActivity)
        }
    }
}
