/*
 * Holds saved state, the voucher repository and the analytics tracker for the add-voucher screen.
 * The activity reads "code" and the tracker directly. isOnboarding reads "IS_ONBOARDING" and
 * defaults to false when it is absent.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher

import analytics.AnalyticsManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.repository.VoucherRepository

class AddVoucherViewModel(
    val savedStateHandle: SavedStateHandle,
    val voucherRepository: VoucherRepository,
    val tracker: AnalyticsManager,
) : ViewModel() {

    fun isOnboarding(): Boolean {
        val isOnboarding: Boolean? = savedStateHandle.get("IS_ONBOARDING")
        return isOnboarding ?: false
    }
}
