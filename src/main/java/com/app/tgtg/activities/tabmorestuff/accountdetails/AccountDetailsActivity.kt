/*
 * Builds the account details menu: the primary entry opens the profile, the secondary entry opens
 * payment details, and back navigation returns home. All setup runs once in onCreate. The
 * expired-payment marker on the payment entry is set again in each onResume from the stored user
 * settings.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.app.tgtg.R
import app.databinding.MenuBindingBase
import extensions.setClickListener as setOnClickViewListener
import app.accountdetails.navigation.PaymentDetailNavigationListener
import app.accountdetails.navigation.ProfileNavigationListener
import navigation.navigateHome
import app.auth.setStatusBarColor
import app.ui.flow.MarginActivity
import app.order.UserDataManager

class AccountDetailsActivity : MarginActivity() {

    lateinit var binding: MenuBindingBase
    /**
     * Registered in onCreate without a lifecycle owner, so the dispatcher keeps it until onDestroy
     * removes it. System back and the toolbar back button both end at the home screen.
     */
    val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateHome(this@AccountDetailsActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MenuBindingBase.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backCallback)
        binding.includedContent.titleText.setText(R.string.more_stuff_menu_item_account_details)
        binding.primaryMenu.setOnClickViewListener(ProfileNavigationListener(this))
        binding.secondaryMenu.setOnClickViewListener(PaymentDetailNavigationListener(this))
        binding.includedContent.backButton.setOnClickListener {
            navigateHome(this)
        }
        setStatusBarColor(window, this, R.color.beige_10)
        applyPaddingToView(viewToPad = binding.includedContent.rootLayout, scrollView = binding.scrollView)
    }

    override fun onDestroy() {
        backCallback.remove()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reading this on every resume, not only at creation, lets a change made on the payment
        // screen show once the user returns here.
        val hasExpiredPayments = UserDataManager.getUserSettings().hasExpiredPaymentMethods
        binding.secondaryMenu.setExpiredPaymentBreadcrumb(hasExpiredPayments)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
