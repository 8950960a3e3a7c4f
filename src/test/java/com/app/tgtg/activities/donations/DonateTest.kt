/*
 * Follows a meal donation from the Discover tab to the thank-you screen on a fixed 360 by 760 dp
 * screen. After login and choosing a city, the test waits for the Discover adapter to hold a
 * donation bucket, scrolls to it and taps Donate. It then drives the embedded checkout, found by
 * its fragment tag, and the card payment sheet. The success screen's intent carries the receipt
 * id, which must be a paid order at the backend before the thank-you screen is built from that
 * intent.
 */
package com.app.tgtg.activities.donations

import checkout.paymentSheet
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.tapTab
import app.discover2.DiscoverFragment
import com.app.tgtg.activities.tabdiscover.model.buckets.DonationBucket
import com.app.tgtg.activities.main.pickLocation
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.LocalApp
import testing.follow
import testing.login
import testing.screenshot
import testing.startApp
import testing.tap
import testing.texts
import testing.viewWithText
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class, qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DonateTest {
    @Test
    fun theDiscoverDonationCardDonatesAMealWithACardAndTheDonorIsThanked() {
        login("donor@example.com")
        pickLocation("Copenhagen")
        val main = startApp() as MainActivity
        tapTab(main, R.id.item_discover)
        // The donation card is further down the Discover list: the user scrolls to it and taps it.
        waitFor { (main.navigator.currentFragment as? DiscoverFragment)?.takeIf { it.view != null }?.discoverAdapter?.rows.orEmpty().any { it is DonationBucket } }
        val discover = main.navigator.currentFragment as DiscoverFragment
        // scrollToPosition needs an index in the adapter's rows, so the bucket found by type is
        // turned into its position; the card's views exist only once the list has laid that row
        // out.
        discover.binding.bucketListRecyclerView.scrollToPosition(discover.discoverAdapter.rows.indexOfFirst { it is DonationBucket })
        waitFor { viewWithText(main.window.decorView, "Donate a meal to City Food Bank") != null }
        screenshot(main, "discover-donation-card")
        tap(main.window.decorView, "Donate")
        val donation = follow(main) as DonationActivity
        waitFor { texts(donation.window.decorView).containsAll(listOf("City Food Bank - Copenhagen", "Donate")) }
        screenshot(donation, "donation")

        tap(donation.window.decorView, "Donate")
        // The checkout fragment is added under the tag CHECKOUT after the tap, so the test waits
        // for its view before casting it.
        waitFor { (donation.supportFragmentManager.findFragmentByTag("CHECKOUT") as checkout.EmbeddedCheckoutFragment?)?.view != null }
        val sheet = donation.supportFragmentManager.findFragmentByTag("CHECKOUT") as checkout.EmbeddedCheckoutFragment
        waitFor { "Donate" in texts(sheet.requireView()) }
        screenshot(sheet.dialog!!.window!!.decorView, "donation-checkout")
        // Donate inside the sheet leads to the list of payment methods, where the card option
        // opens the payment sheet.
        tap(sheet.requireView(), "Donate")
        waitFor { "Credit or debit card" in texts(sheet.requireView()) }
        tap(sheet.requireView(), "Credit or debit card")
        val payment = paymentSheet(donation)
        // The payment sheet's confirm button reads either Donate or Pay, so the label is picked
        // from what is on screen.
        tap(payment.requireView(), if ("Donate" in texts(payment.requireView())) "Donate" else "Pay")

        var success: android.content.Intent? = null
        // nextStartedActivity consumes the intent, so the first one found is kept in success and
        // later polls cannot overwrite it with null.
        waitFor { success = success ?: shadowOf(donation).nextStartedActivity; success != null }
        assertEquals(DonationSuccessActivity::class.java.name, success!!.component?.className)
        // The donation is a paid order at the backend.
        assertEquals(com.app.tgtg.model.remote.order.OrderInfo.OrderInfoState.PAID, checkout.orderState(success!!.getStringExtra("receiptId")!!))
        val thanks = Robolectric.buildActivity(DonationSuccessActivity::class.java, success).setup().get()
        val shown = texts(thanks.window.decorView)
        // The assertion message is the list of on-screen texts, so a failure shows what was
        // actually there.
        assertTrue(shown.toString(), shown.any { it.startsWith("Thank you for donating to City Food Bank") } && "Continue" in shown)
        screenshot(thanks, "donation-success")
    }
}
