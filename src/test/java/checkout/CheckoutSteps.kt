/*
 * Helpers that take a user through reserving an item, choosing a payment method and paying, shared
 * by the checkout tests. reserve finds the checkout sheet, and choose builds on it to reach the
 * payment sheet. pay and successReceipt read the order id from the success screen's intent, and
 * orderState checks that id against the backend. Each helper waits for the screen it needs instead
 * of assuming it is already there.
 */
package checkout

import androidx.fragment.app.FragmentActivity
import app.checkout.payment.EmbeddedPaymentFragment
import app.remote.api.ApiClientProvider
import com.app.tgtg.activities.itemview.ItemViewActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import testing.tap
import testing.texts
import testing.waitFor

/* A user's steps through the checkout and payment sheets, shared by their tests. */

/** Taps Reserve on the item page and waits for the checkout sheet to show the price. */
fun reserve(page: ItemViewActivity): EmbeddedCheckoutFragment {
    tap(page.window.decorView, "Reserve")
    // The fragment is cast as nullable so the wait keeps polling while the sheet has not been
    // added yet, instead of failing on a null cast.
    waitFor { (page.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment?)?.view?.let { "Total" in texts(it) } == true }
    return page.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment
}

/** On [page]'s checkout, Pay without a method chosen and then [method] from the list; returns the payment sheet it opens. */
fun choose(page: ItemViewActivity, method: String): EmbeddedPaymentFragment {
    val sheet = reserve(page)
    tap(sheet.requireView(), "Pay")
    waitFor { method in texts(sheet.requireView()) }
    tap(sheet.requireView(), method)
    return paymentSheet(page)
}

/** The payment sheet the checkout opened, once it shows. */
fun paymentSheet(activity: FragmentActivity): EmbeddedPaymentFragment {
    waitFor { (activity.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedPaymentFragment?)?.view != null }
    return activity.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as EmbeddedPaymentFragment
}

/** Taps Pay on the payment sheet and returns the order id the success screen opens with. */
fun pay(page: FragmentActivity, payment: EmbeddedPaymentFragment): String {
    tap(payment.requireView(), "Pay")
    return successReceipt(page)
}

/** Waits until [page] opens the purchase success screen and returns the order id it opens with. */
fun successReceipt(page: FragmentActivity): String {
    var receipt: String? = null
    waitFor {
        // Each poll takes the next started activity off the queue, so starts of other activities
        // are passed over until the success screen's intent appears.
        shadowOf(page).nextStartedActivity?.takeIf { it.component?.className?.endsWith("PurchaseSuccessActivity") == true }
            ?.let { receipt = it.getStringExtra("receiptId") }
        receipt != null
    }
    return receipt!!
}

/**
 * Blocks on the backend's current status for the order, which the tests compare with the expected
 * state after paying.
 */
fun orderState(orderId: String) = runBlocking { ApiClientProvider.getInstance().apiService.fetchOrderStatus(orderId).state }
