/*
 * Screen where the user types a voucher code and submits it to be added to the account. onCreate
 * pre-fills the field from the "code" saved-state entry and wires the Continue button, the
 * keyboard action and a text watcher. The back gesture and the toolbar back button share one
 * callback. During onboarding, that callback opens the bottom navigation instead of just closing.
 * showError and navigateToVoucherDetail are public so callers holding this activity can report an
 * outcome.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import app.auth.BottomNavDialog
import navigation.closeActivity
import app.auth.setStatusBarColor
import app.databinding.ActivityAddVoucherBinding
import app.voucher.ui.ContinueClickedCoroutine
import app.voucher.ui.VoucherEditorActionListener
import app.voucher.ui.VoucherTextWatcher
import base.BaseActivity as BaseVoucherActivity
import analytics.AnalyticsEvent
import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import kotlinx.coroutines.launch
import listeners.LambdaClickListener
import androidx.core.content.ContextCompat as ContextDrawables
import config.AppConfig

class AddVoucherActivity : BaseVoucherActivity() {
    val viewModel: AddVoucherViewModel by viewModels()
    lateinit var binding: ActivityAddVoucherBinding

    /**
     * Enabled from creation, registered in onCreate and removed in onDestroy.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Read on each press from saved state; an absent flag counts as false.
            val isOnboarding = viewModel.isOnboarding()
            if (isOnboarding) {
                // Onboarding case: instead of closing, starts the bottom navigation dialog with
                // the discover action forced and the stack cleared.
                val bottomNavDialog = BottomNavDialog(this@AddVoucherActivity)
                bottomNavDialog.action = BottomNavDialog.Action.FORCE_SHOW_DISCOVER
                bottomNavDialog.clearStack = true
                bottomNavDialog.start()
            } else {
                closeActivity(
                    this@AddVoucherActivity,
                    true,
                    true,
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddVoucherBinding.inflate(layoutInflater)

        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(backPressedCallback)

        // Writes null under the deeplink voucher key; apply() saves without blocking this thread.
        AppConfig.appsettings.edit()
            .putString("deeplink_voucher_code", null)
            .apply()
        // A missing "code" becomes "", so Continue starts disabled at the next step; "ABC" starts
        // it enabled.
        val voucherCode = viewModel.savedStateHandle.get<String>("code").orEmpty()
        binding.toolbar.title.setText(R.string.voucher_add_title)
        binding.textField.apply {
            setText(voucherCode)
            // Plain text with suggestions off, so the keyboard does not propose or replace words
            // in the code.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            isFocusable = true
            isFocusableInTouchMode = true
        }
        binding.btnContinue.isEnabled = voucherCode.isNotEmpty()

        binding.btnContinue.setOnClickListener(
            LambdaClickListener {
                // Runs in lifecycleScope, so the request is cancelled if the activity is
                // destroyed. The text is read at click time, not at setup.
                lifecycleScope.launch {
                    // Adds the code to the account; a valid one opens its detail screen, any
                    // other answer shows its message.
                    ContinueClickedCoroutine(this@AddVoucherActivity, binding.textField.text.toString())
                        .continueClicked()
                }
            },
        )

        binding.toolbar.backButton.setOnClickListener(
            LambdaClickListener {
                // Goes through the dispatcher so the onboarding check in the callback above also
                // applies here.
                onBackPressedDispatcher.onBackPressed()
            },
        )

        val imeAction = VoucherEditorActionListener(binding)
        binding.textField.setOnEditorActionListener(imeAction)
        binding.textField.addTextChangedListener(VoucherTextWatcher(this, binding))

        window.setStatusBarColor(this, R.color.neutral_10)
        viewModel.tracker.trackScreen(AnalyticsEvent.SCREEN_ADD_VOUCHER)
        reportFullyDrawn()
    }

    /**
     * Shows the message and switches the field to the error background; nothing in this class
     * hides them again.
     */
    fun showError(@StringRes resId: Int) {
        binding.tvError.text = resources.getString(resId)
        binding.tvError.visibility = View.VISIBLE
        binding.textField.background = ContextDrawables.getDrawable(
            this,
            R.drawable.add_voucher_text_field_error_background,
        )
    }

    fun navigateToVoucherDetail(response: VoucherDetails?) {
        // Asserted non-null: a null response throws NullPointerException before anything starts.
        val voucher = response!!
        val isOnboarding = viewModel.isOnboarding()
        Intent(
            this@AddVoucherActivity,
            VoucherDetailActivity::class.java,
        ).apply {
            putExtra("voucher", voucher)
            putExtra("show_toolbar", false)
            putExtra("show_button", true)
            // Carries this screen's onboarding flag on to the detail screen.
            putExtra("IS_ONBOARDING", isOnboarding)
            startActivity(this)
        }
        // Finishing after startActivity drops this screen, so going back from the detail screen
        // does not return here.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the callback from the dispatcher once the activity is gone.
        backPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        // Focus the code field and open the keyboard once the screen has settled.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.textField.requestFocus()
            val inputMethodManager = getSystemService(InputMethodManager::class.java)
            inputMethodManager?.showSoftInput(binding.textField, InputMethodManager.SHOW_IMPLICIT)
        }, 500)
    }
}
