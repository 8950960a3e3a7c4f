/*
 * Runs the opt-in screen on top of OptInViewModel. onCreate reads the type and context extras into
 * the view model, picks the newsletter or push texts, and wires every button to saveChoice, either
 * directly or through onAccept. While a save runs, the view model's loading state disables the two
 * answer buttons. Its nextStep value makes goTo start the next screen in a fresh task and close
 * this one. A push question that follows the newsletter one is this same activity, started again
 * with the push type.
 */
package com.app.tgtg.activities.login.optin

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.auth.BottomNavDialog
import app.databinding.OptInTemplateBinding
import app.optin.NotificationSettingsAction
import app.optin.OptInBaseActivity
import app.optin.OptInMode
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainActivity

/**
 * Asks a user who just signed up or logged in for the newsletter ("OPT_IN_TYPE" newsletter) or for
 * push notifications ("OPT_IN_TYPE" push); "OPT_IN_CONTEXT" says which flow showed it. Either answer
 * is saved on the account, then the flow goes on to the next question, the location picker or home.
 */
class OptInActivity : OptInBaseActivity() {

    private val viewModel by viewModels<OptInViewModel>()

    var binding: OptInTemplateBinding? = null

    /**
     * This is registered as a field because result launchers must be registered before the
     * activity is started. The answer to the system dialog is saved either way, so a denial counts
     * as opting out.
     */
    private val notificationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            viewModel.saveChoice(granted)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = OptInTemplateBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.rootView)

        // A missing type falls back to the newsletter question, and a missing or unreadable
        // context falls back to LOGIN. Any type other than "newsletter" shows the push texts.
        viewModel.optInType = intent.getStringExtra("OPT_IN_TYPE") ?: OptInViewModel.TYPE_NEWSLETTER
        viewModel.optInMode = (intent.getSerializableExtra("OPT_IN_CONTEXT") as? OptInMode) ?: OptInMode.LOGIN

        if (viewModel.isNewsletter()) {
            binding.headerView.setText(R.string.opt_in_newsletter_title)
            binding.descriptionView.setText(R.string.opt_in_newsletter_description)
            binding.positiveButton.setText(R.string.opt_in_newsletter_positive)
        } else {
            binding.headerView.setText(R.string.opt_in_push_title)
            binding.descriptionView.setText(R.string.opt_in_push_description)
            binding.positiveButton.setText(R.string.opt_in_push_positive)
        }
        binding.negativeButton.setText(R.string.opt_in_negative)

        binding.positiveButton.setOnClickListener { onAccept() }
        // The negative and close buttons both save a refusal, so dismissing the question still
        // moves the flow on rather than only leaving the screen.
        binding.negativeButton.setOnClickListener { viewModel.saveChoice(false) }
        binding.closeButton.setOnClickListener { viewModel.saveChoice(false) }

        // A null loading value counts as not loading. The close button stays enabled during a
        // save.
        viewModel.loading.observe(this) { loading ->
            binding.positiveButton.isEnabled = loading != true
            binding.negativeButton.isEnabled = loading != true
        }
        viewModel.nextStep.observe(this) { step -> if (step != null) goTo(step) }
    }

    /**
     * Accepting push asks for the notification permission where the system has one (Android 13
     * and later); where notifications are switched off for the app, the system settings are opened.
     */
    private fun onAccept() {
        if (viewModel.isNewsletter()) {
            viewModel.saveChoice(true)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else if (!viewModel.areNotificationsEnabled()) {
            // The choice is saved right after the settings screen opens, without waiting for the
            // user to come back from it.
            NotificationSettingsAction(this).invoke()
            viewModel.saveChoice(true)
        } else {
            viewModel.saveChoice(true)
        }
    }

    private fun goTo(step: OptInViewModel.Step) {
        val intent = when (step) {
            // The push question carries the same OPT_IN_CONTEXT forward, so that its own LOCATION
            // step can still tell whether this is a sign-up.
            OptInViewModel.Step.PUSH_OPT_IN -> Intent(this, OptInActivity::class.java)
                .putExtra("OPT_IN_TYPE", OptInViewModel.TYPE_PUSH)
                .putExtra("OPT_IN_CONTEXT", viewModel.optInMode)
            OptInViewModel.Step.LOCATION -> Intent(this, LocationPickerActivity::class.java)
                .putExtra("IS_ONBOARDING", true)
                .putExtra("IS_NEW_USER", viewModel.optInMode == OptInMode.SIGNUP)
            OptInViewModel.Step.HOME -> Intent(this, MainActivity::class.java)
                .putExtra("ACTION", BottomNavDialog.Action.FORCE_SHOW_DISCOVER)
        }
        // NEW_TASK together with CLEAR_TASK drops the whole login back stack, so Back from the
        // next screen cannot return to these questions.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }
}
