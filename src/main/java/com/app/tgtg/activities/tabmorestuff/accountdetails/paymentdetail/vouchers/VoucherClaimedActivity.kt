/*
 * Shows the confirmation after a voucher is claimed. It has a details line built from the
 * voucher's maximum item price, a continue button, a terms link, and a remind-me button. The
 * remind-me button stays hidden only while the user wants the newsletter and has notifications
 * enabled. State comes from VoucherClaimedViewModel, whose saved state holds the "voucher" and
 * "IS_ONBOARDING" entries. Back navigation depends on that flag: onboarding users get the bottom
 * navigation with discover forced and the stack cleared, and others go home with clearTop.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.q_2
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelLazy
import analytics.AnalyticsEvent
import base.BaseActivity as VoucherClaimedActivityBase
import app.checkout.payment.ViewClickDispatcher
import com.adyen.checkout.card.ClickHandler
import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import app.databinding.VoucherClaimedBinding
import app.main.handlers.MainClickListener
import app.auth.BottomNavDialog
import navigation.navigateHome
import app.auth.setStatusBarColor

class VoucherClaimedActivity : VoucherClaimedActivityBase() {

    /**
     * Created on first access and kept in this activity's ViewModelStore, so it survives
     * configuration changes. The default factory supplies its SavedStateHandle.
     */
    val viewModel by ViewModelLazy(
        VoucherClaimedViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    lateinit var binding: VoucherClaimedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VoucherClaimedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor(window, this, R.color.neutral_10)
        onBackPressedDispatcher.addCallback(backCallback)
        binding.btnContinue.setOnClickListener(ClickHandler(9, this))
        binding.btnRemindMe.setOnClickListener(ViewClickDispatcher(8, this))
        binding.tvSeeTerms.setOnClickListener(MainClickListener(2, this))
        // If the saved state has no "voucher" entry, the price argument passed here is null.
        binding.tvDetails.text = String.format(
            getString(R.string.voucher_claimed_details),
            q_2.N(viewModel.savedStateHandle.get<VoucherDetails>("voucher")?.maxItemPrice, 1)
        )
        updateNewsletterVisibility()
        viewModel.tracker.logEvent(AnalyticsEvent.SCREEN_VOUCHER_CLAIMED)
        reportFullyDrawn()
    }

    override fun onDestroy() {
        super.onDestroy()
        backCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        updateNewsletterVisibility()
    }

    /**
     * Called from both onCreate and onResume, so a newsletter or notification setting changed
     * elsewhere shows up on return. If either check is false the button is visible. INVISIBLE
     * keeps the button's layout space.
     */
    fun updateNewsletterVisibility() {
        binding.btnRemindMe.visibility =
            if (viewModel.userRepository.getUserSettings().wantsNewsletter() &&
                NotificationManagerCompat.from(this).areNotificationsEnabled()
            ) View.INVISIBLE else View.VISIBLE
    }

    val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // A missing flag counts as false and takes the home branch.
            if (viewModel.savedStateHandle.get<Boolean>("IS_ONBOARDING") ?: false) {
                BottomNavDialog(this@VoucherClaimedActivity).apply {
                    action = BottomNavDialog.Action.FORCE_SHOW_DISCOVER
                    clearStack = true
                }.start()
            } else {
                navigateHome(this@VoucherClaimedActivity, clearTop = true)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
