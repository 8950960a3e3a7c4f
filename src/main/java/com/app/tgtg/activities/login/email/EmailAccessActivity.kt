/*
 * Checks the typed address locally, then runs checkEmail in the view model's scope and waits for
 * the view model to answer through LiveData. Navigation events start the next screen, and
 * loginResult events show an error. The progress bar appears on submit and is hidden when the
 * check completes or an error arrives. EmailAccessBinding gathers the views by id once, so the
 * activity reaches them without further lookups.
 */
package com.app.tgtg.activities.login.email

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.login.callbacks.checkEmail
import app.login.email.HideProgressAction
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import kotlinx.coroutines.launch
import navigation.NavigationEvent

/**
 * First step of the email login: the user enters an address, which the server answers with a
 * login link and code (then the code screen opens), a partner login page, or the terms screen
 * for a new account.
 */
class EmailAccessActivity : BaseActivity() {

    val viewModel: LoginViewModel by viewModels()

    var binding: EmailAccessBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = EmailAccessBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        // Back goes through the dispatcher, so any registered back callbacks run first.
        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.continueButton.setOnClickListener { submit() }
        // Done on the keyboard submits like the button; other actions are left to the system.
        binding.emailInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit()
                true
            } else {
                false
            }
        }

        viewModel.navigation.observe(this) { event ->
            if (event is NavigationEvent) {
                startActivity(event.createIntent(this))
                overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                // Events with clearStack also close every activity below this one in the task, so
                // back does not return to the login.
                if (event.clearStack) {
                    finishAffinity()
                }
            }
        }
        viewModel.loginResult.observe(this) { result ->
            val state = result.getContentIfNotHandled() ?: return@observe
            binding.progressView.visibility = View.GONE
            // Code 8 is the server refusing more requests for now; code 2 carries its message.
            val message = if (state.code == 8) R.string.generic_error_servers_are_busy else state.subCode
            // A result with neither code 8 nor a sub-code falls back to the generic error.
            showError(message ?: R.string.generic_err_undefined_error)
        }
    }

    private fun submit() {
        val binding = binding ?: return
        // Trimmed, so surrounding spaces do not fail the pattern check.
        val email = binding.emailInput.text.toString().trim()
        // Checked locally against the platform's email pattern, so an invalid address never
        // reaches the server.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showError(R.string.email_access_invalid)
            return
        }
        // Hides any old error before the new request.
        binding.errorView.visibility = View.GONE
        binding.progressView.visibility = View.VISIBLE
        viewModel.email = email
        // Runs in the view model's scope, so the check keeps going across a configuration change.
        // The completion handler moves to the UI thread before hiding the progress.
        viewModel.viewModelScope.launch {
            viewModel.checkEmail(email)
        }.invokeOnCompletion { runOnUiThread { HideProgressAction(this).invoke() } }
    }

    private fun showError(message: Int) {
        binding?.errorView?.apply {
            setText(message)
            visibility = View.VISIBLE
        }
    }
}

/** The views of the email entry screen. */
class EmailAccessBinding(
    val root: View,
    val backButton: ImageView,
    val emailInput: EditText,
    val errorView: TextView,
    val continueButton: Button,
    val progressView: ProgressBar,
) {
    companion object {
        /**
         * The root is inflated without a parent. requireViewById throws if an id is missing from
         * the layout, so a layout change fails here at once.
         */
        fun inflate(inflater: LayoutInflater): EmailAccessBinding {
            val root = inflater.inflate(R.layout.email_access_activity, null, false)
            return EmailAccessBinding(
                root,
                root.requireViewById<ImageView>(R.id.emailAccessBack),
                root.requireViewById<EditText>(R.id.emailAccessInput),
                root.requireViewById<TextView>(R.id.emailAccessError),
                root.requireViewById<Button>(R.id.emailAccessContinue),
                root.requireViewById<ProgressBar>(R.id.emailAccessProgress),
            )
        }
    }
}
