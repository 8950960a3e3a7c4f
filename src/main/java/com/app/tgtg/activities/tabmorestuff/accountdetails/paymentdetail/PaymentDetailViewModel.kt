package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.payment.PaymentMethods
import androidx.lifecycle.MutableLiveData as MutableLiveValue
import app.repository.VoucherRepository
import app.order.SettingsStore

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
}
