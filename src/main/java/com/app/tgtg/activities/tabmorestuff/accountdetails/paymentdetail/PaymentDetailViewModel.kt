package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.payment.PaymentMethods
import androidx.lifecycle.MutableLiveData as MutableLiveValue
import app.repository.VoucherRepository
import app.order.SettingsStore
import app.paymentdetail.ui.runGetPaymentMethods
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.voucher.Voucher
import config.AppConfig
import logging.Logger2

/**
 * Each holder is lazy, so its LiveData is only built the first time an observer or writer touches
 * it.
 */
class PaymentDetailViewModel(val voucherRepository: VoucherRepository) : ViewModel() {

    val mToast: Lazy<MutableLiveValue<String?>> = lazy {MutableLiveValue() }
    val isVoucherEnabled: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData() }
    val mProgress: Lazy<MutableLiveValue<Boolean?>> = lazy {
        MutableLiveValue()
    }
    /**
     * Null until something assigns it; callers must check before use.
     */
    var mPaymentMethodsRepository : SettingsStore? = null

    val mPaymentMethods: MutableLiveData<ArrayList<PaymentMethods>> = MutableLiveData()

    /** The user's payment methods, as the payment screen lists them. */
    val paymentMethods: MutableLiveData<ArrayList<PaymentMethods>>
        get() = mPaymentMethods

    /** Error codes of the payment methods request (e.g. "USER_COUNTRY_NOT_SUPPORTED"). */
    val liveData = MutableLiveData<String>()

    /** (removed, position) after deleting a card of the saved list. */
    val events = MutableLiveData<Pair<Boolean, Int>>()

    /** (removed, position) after deleting a card of the expired list. */
    val messages = MutableLiveData<Pair<Boolean, Int>>()

    /** The cards with a biometric key on this device; a deleted card's key is dropped. */
    val biometrics: MutableSet<String> = AppConfig.savedCardIdentifiers().toMutableSet()

    /** Asks for the payment methods; they arrive in [paymentMethods]. */
    suspend fun fetchPaymentMethods(request: PaymentMethodsRequest) {
        runGetPaymentMethods(this, request)
    }

    /** The user's vouchers; none when they could not be fetched. */
    suspend fun fetchVouchers(): Array<Voucher> = try {
        voucherRepository.getVoucherList().vouchers ?: emptyArray()
    } catch (e: Exception) {
        Logger2.log(e)
        emptyArray()
    }
}
