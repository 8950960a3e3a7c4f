/*
 * Covers the checkout sheet from reserving an item to a paid order. One test checks the shown
 * price, the quantity steps and the per-customer limit. It then pays with a new card while saving
 * it, and finds that card offered directly on the next checkout. The other test uses a voucher
 * that covers the whole price. Screenshots of the sheets are written along the way, which the
 * native graphics mode allows.
 */
package checkout

import app.remote.api.ApiClientProvider
import com.app.tgtg.R
import com.app.tgtg.activities.main.pickLocation
import com.app.tgtg.activities.itemview.openItem
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.LocalApp
import testing.login
import testing.screenshot
import testing.tap
import testing.texts
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class, qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckoutTest {
    @Test
    fun reservingShowsThePriceKeepsToThePurchaseLimitAndPaysWithANewCardThenWithTheSavedCard() {
        login("checkout@example.com")
        pickLocation("Copenhagen")
        val page = openItem("2001", "Bread bag")
        val sheet = reserve(page)
        // One unit of this item costs DKK39.00, so the sheet opens at quantity 1 with that total.
        assertTrue(texts(sheet.requireView()).containsAll(listOf("Bakery North - Nørrebro", "Bread bag", "1", "Total", "DKK39.00", "Pay")))

        // The first increase doubles the total to DKK78.00. The wait lets the new price arrive
        // before the next tap.
        sheet.binding!!.ivIncreaseQuantity.performClick()
        waitFor { "DKK78.00" in texts(sheet.requireView()) }
        // A third unit would go over the limit of 2, so the sheet keeps 2 and DKK78.00 and shows
        // the limit message.
        sheet.binding!!.ivIncreaseQuantity.performClick()
        val shown = texts(sheet.requireView())
        assertTrue(shown.toString(), "You can reserve at most 2 per customer" in shown && "2" in shown && "DKK78.00" in shown)
        screenshot(sheet.dialog!!.window!!.decorView, "checkout-sheet")

        tap(sheet.requireView(), "Pay")
        waitFor { "Credit or debit card" in texts(sheet.requireView()) }
        screenshot(sheet.dialog!!.window!!.decorView, "checkout-methods")
        tap(sheet.requireView(), "Credit or debit card")
        val payment = paymentSheet(page)
        // Ticking the store box saves the card, which the second checkout below relies on.
        payment.binding!!.storeCheckBox.performClick()
        val receipt = pay(page, payment)
        assertEquals(OrderInfo.OrderInfoState.PAID, orderState(receipt))

        val cakePage = openItem("2002", "Cake box")
        val second = reserve(cakePage)
        // With a saved card, the Pay button names the card by its last digits and no method list
        // is opened.
        assertTrue("Pay with •••• 1000" in texts(second.requireView()))
        tap(second.requireView(), "Pay with •••• 1000")
        assertEquals(OrderInfo.OrderInfoState.PAID, orderState(pay(cakePage, paymentSheet(cakePage))))
    }

    @Test
    fun aVoucherThatPaysForTheItemShowsNothingToPayAndPaysTheOrder() {
        login("voucher-checkout@example.com")
        pickLocation("Copenhagen")
        // The user adds a voucher code, as the voucher screen sends it (reading its answer is that screen's job).
        runCatching { runBlocking { ApiClientProvider.getInstance().apiService.addVoucher(AddVoucherRequest(null, "WELCOME3")) } }
        val page = openItem("2003", "Vegetable bag")
        val sheet = reserve(page)
        val shown = texts(sheet.requireView())
        // The voucher covers the full price, so the total is zero and the button offers the
        // voucher.
        assertTrue(shown.toString(), "DKK0.00" in shown && "Pay with Welcome voucher" in shown)

        tap(sheet.requireView(), "Pay with Welcome voucher")
        assertEquals(OrderInfo.OrderInfoState.PAID, orderState(pay(page, paymentSheet(page))))
    }
}
