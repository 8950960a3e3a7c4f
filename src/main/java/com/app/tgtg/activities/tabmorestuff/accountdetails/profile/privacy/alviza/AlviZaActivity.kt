/*
 * Picks one of three paths in onCreate from the view model's state: a delete-account confirmation
 * dialog, an email popup when the stored user has no email, or sending the data straight away. The
 * dialog buttons and popup controls hand work to helper objects built with this activity, and
 * backing out of either path finishes the screen. The activity is also a coroutine scope backed by
 * MainScope, so coroutines launched on it run on the main thread and are cancelled in onDestroy.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.alviza

import android.os.Bundle
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.arch.core.util.Function
import app.alviza.AlviZaBaseActivity
import app.alviza.DeleteAccountLambda
import app.alviza.EmailInputListener
import app.alviza.LottieCompositionListener
import app.alviza.PopupDismissListener
import app.alviza.SendDataLambda
import app.databinding.ActivityBinding
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import util.isEmptyText

/**
 * The privacy requests opened from the privacy menu by its "ACTION" extra: "DELETE_ACCOUNT" asks
 * for confirmation and deletes the account (DeleteAccountLambda); anything else sends the user's
 * data export to the account's email, asking for an address first when the account has none
 * (EmailInputListener, SendDataCoroutine). A loader plays while the screen is open.
 */
class AlviZaActivity : AlviZaBaseActivity(), CoroutineScope by MainScope() {

    val viewModel: AlviZaViewModel by viewModels()

    lateinit var binding: ActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Holds the address typed into the email popup; empty until the user types one.
        viewModel.action = ""

        // fromAsset loads the animation asynchronously and returns a task, so the listener gets
        // the binding to reach the views whenever the composition arrives, which may be after
        // onCreate returns.
        LottieCompositionFactory.fromAsset(this, "loader.json")
            .addListener(LottieCompositionListener(binding))

        if (viewModel.isDeleteAccountAction) {
            confirmDeleteAccount()
        } else if (isEmptyText(viewModel.userRepository.getUser().email)) {
            // Posting to the root view delays the popup until the layout is attached.
            // showAtLocation needs the window token of an attached view, and onCreate runs before
            // the window exists.
            binding.root.post { askForEmail() }
        } else {
            SendDataLambda(this).invoke()
        }
    }

    /**
     * Every way out of the dialog either deletes or finishes: the negative button and a cancel
     * (back press or touch outside) both call finish(), so the empty screen never stays open.
     */
    private fun confirmDeleteAccount() {
        AlertDialog.Builder(this)
            .setTitle(R.string.privacy_delete_account_popup_title)
            .setMessage(R.string.privacy_delete_account_popup_description)
            .setPositiveButton(R.string.privacy_delete_account_popup_positive_button) { _, _ ->
                DeleteAccountLambda(this).invoke()
            }
            .setNegativeButton(R.string.privacy_delete_account_popup_negative_button) { _, _ -> finish() }
            .setOnCancelListener { finish() }
            .show()
    }

    /** The email popup: the export starts once a valid address is entered. */
    private fun askForEmail() {
        val popupView = LayoutInflater.from(this).inflate(R.layout.privacy_email_popup, null)
        val emailField = popupView.requireViewById<EditText>(R.id.etEmailPopupInput)
        val errorView = popupView.requireViewById<TextView>(R.id.tvEmailPopupError)
        // The last argument makes the popup focusable, so the EditText can take keyboard input and
        // a touch outside dismisses the popup.
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // -1 for a valid address, else the message to show.
        val emailMatcher = Function<String, Int> { email ->
            if (!email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) -1
            else R.string.privacy_request_data_error_enter_valid_email
        }
        val listener = EmailInputListener(this, emailField, emailMatcher, errorView, popupWindow)
        // The positive button hands the clicked view to the listener, which owns the field, the
        // matcher, the error view and the popup.
        popupView.requireViewById<Button>(R.id.btnEmailPopupPositive).setOnClickListener { listener.accept(it) }
        popupView.requireViewById<Button>(R.id.btnEmailPopupNegative).setOnClickListener {
            popupWindow.dismiss()
            finish()
        }
        // Runs on every dismissal, including the one the negative button triggers just before
        // finish().
        popupWindow.setOnDismissListener(PopupDismissListener(this))
        popupWindow.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }

    override fun onDestroy() {
        // Cancels the MainScope job, stopping every coroutine launched on this activity before the
        // superclass tears the screen down.
        cancel()
        super.onDestroy()
    }
}
