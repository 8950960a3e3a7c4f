/*
 * Holds the claimed screen's saved state, user repository and analytics tracker, which the
 * activity reads directly. It adds no logic of its own.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import analytics.AnalyticsManager
import app.repository.UserRepository

class VoucherClaimedViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val tracker: AnalyticsManager
) : ViewModel()
