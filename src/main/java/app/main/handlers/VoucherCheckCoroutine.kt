package app.main.handlers

import com.app.tgtg.activities.main.MainActivityViewModel
import com.app.tgtg.model.remote.voucher.VoucherState
import common.Resource
import id.ViewExtensions

suspend fun VoucherCheckCoroutine(viewModel: MainActivityViewModel) {

    try {
        // Details are fetched one at a time for each active voucher. A single failure aborts the
        // whole check.
        val list = viewModel.voucherRepository.getVoucherList()

        val result = list.vouchers!!.filter { it.state == VoucherState.ACTIVE }.map {
            viewModel.voucherRepository.getVoucherDetails(it.id!!)
        }

        // vouchersResult is only updated when there are details to show, so an empty result keeps
        // the previous value.
        if (ViewExtensions.hasItems(result)) {
            viewModel.vouchersResult.value = Resource(result)
        }
        viewModel.checkingVouchers = false
        viewModel.vouchersChecked = true
        if (viewModel.voucherCheckQueued) {
            viewModel.voucherCheckPending = false
        }
    } catch (ex: Exception) {
        // A failed check shows no voucher banner, so it counts as checked and the banners are no
        // longer waited for; the caller clears the in-progress flag.
        viewModel.vouchersChecked = true
    }
}
