/*
 * A Function0 that runs the payment detail activity's back handling through its dispatcher, the
 * same as a system back press.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail

class BackPressedHandler(val obj: PaymentDetailActivity) : Function0<Unit> {
    override fun invoke() {
        obj.onBackPressedDispatcher.onBackPressed()
    }
}
