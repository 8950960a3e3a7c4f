/*
 * Runs the email-code login screen. onCreate builds the views through EmailCodeAccessBinding and
 * passes the intent's email and polling id to the shared LoginViewModel. It then reacts to three
 * streams: navigation events start the next screen and close this one or the whole task, login
 * results show an error on the code field, and the WorkManager records of the auth polling job go
 * to a PollingStateObserver. Leaving to change the address cancels that polling job first.
 */
package com.app.tgtg.activities.login.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.work.WorkManager
import app.login.callbacks.PollingStateObserver
import app.login.email.EmailCodeEditorActionListener
import base.BaseActivity
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.services.user.AuthPolling
import com.google.android.material.textfield.TextInputEditText
import navigation.NavigationEvent

/**
 * Second step of the email login: waits for the login link to be opened (the background polling
 * reports it) or for the code from the email to be typed in. Extras: "email", "pollingId" and
 * "signUp" (a new account).
 */
class EmailCodeAccessActivity : BaseActivity() {

    val viewModel: LoginViewModel by viewModels()

    var binding: EmailCodeAccessBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = EmailCodeAccessBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        // A missing extra leaves the field null, and the description below then shows an empty
        // address through orEmpty.
        viewModel.email = intent.getStringExtra("email")
        viewModel.pollingId = intent.getStringExtra("pollingId")
        binding.descriptionView.text = getString(R.string.email_code_description, viewModel.email.orEmpty())

        binding.codeInput.setOnEditorActionListener(EmailCodeEditorActionListener(this, binding.codeInput))
        binding.changeEmailButton.setOnClickListener {
            // The polling belongs to the address left behind.
            WorkManager.getInstance(this).cancelUniqueWork(AuthPolling.UNIQUE_WORK_NAME)
            onBackPressedDispatcher.onBackPressed()
        }

        // Only NavigationEvent values act. clearStack wins over finishCurrent, and with neither
        // flag set this screen stays under the new one.
        viewModel.navigation.observe(this) { event ->
            if (event is NavigationEvent) {
                startActivity(event.createIntent(this))
                if (event.clearStack) {
                    finishAffinity()
                } else if (event.finishCurrent) {
                    finish()
                }
            }
        }
        // getContentIfNotHandled hands each result out once, so a result that was already handled
        // is skipped. A state without a subCode shows the generic error text.
        viewModel.loginResult.observe(this) { result ->
            val state = result.getContentIfNotHandled() ?: return@observe
            binding.loadingView.visibility = View.GONE
            binding.codeInput.error = getString(state.subCode ?: R.string.generic_err_undefined_error)
        }
        val observer = PollingStateObserver(viewModel)
        // The unique work name can hold several records. Only the last one in the list is passed
        // on, and an empty list passes nothing.
        WorkManager.getInstance(this)
            .getWorkInfosForUniqueWorkLiveData(AuthPolling.UNIQUE_WORK_NAME)
            .observe(this) { infos -> infos.lastOrNull()?.let { observer.onChanged(it) } }
    }
}

/** The views of the code screen. */
class EmailCodeAccessBinding(
    val root: View,
    val animationView: LottieAnimationView,
    val descriptionView: TextView,
    val codeInput: TextInputEditText,
    val changeEmailButton: Button,
    val loadingView: ProgressBar,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): EmailCodeAccessBinding {
            // requireViewById throws at once when the layout lacks any of these ids, instead of
            // leaving a null view for later.
            val root = inflater.inflate(R.layout.email_code_access_activity, null, false)
            return EmailCodeAccessBinding(
                root,
                root.requireViewById<LottieAnimationView>(R.id.emailCodeAnimation),
                root.requireViewById<TextView>(R.id.emailCodeDescription),
                root.requireViewById<TextInputEditText>(R.id.emailCodeInput),
                root.requireViewById<Button>(R.id.emailCodeChangeEmail),
                root.requireViewById<ProgressBar>(R.id.emailCodeLoading),
            )
        }
    }
}
