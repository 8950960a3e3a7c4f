/*
 * A Function0 that sends the payment detail activity's back dispatcher a back press, as the system
 * back key would.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail

class BackPressedAction(val obj: PaymentDetailActivity) : Function0<Unit> {
    override fun invoke() {
        obj.onBackPressedDispatcher.onBackPressed()
    }
}
