/*
 * Gives the activity its SavedStateHandle, which holds every argument the screen reads, and an
 * injected VoucherRepository. It keeps no state of its own.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.repository.VoucherRepository

@HiltViewModel
class VoucherDetailViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    val voucherRepository: VoucherRepository
) : ViewModel()
