package com.app.tgtg.activities.donations

import checkout.paymentSheet
import com.app.tgtg.activities.itemview.itemAtBackend
import com.app.tgtg.activities.main.pickLocation
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
class DonateTest {
    @Test
    fun aMealIsDonatedWithACardAndTheDonorThanked() {
        login("donor@example.com")
        pickLocation("Copenhagen")
        // The Discover donation card opens the donation screen with the bucket's donation item (DonationClickAction);
        // the card itself is not reached here: the "how it works" card above it does not draw yet (main-screen issue).
        val donation = Robolectric.buildActivity(DonationActivity::class.java,
            android.content.Intent().putExtra("donation", itemAtBackend("2008"))).setup().get()
        waitFor { texts(donation.window.decorView).containsAll(listOf("City Food Bank - Copenhagen", "Donate")) }
        screenshot(donation, "donation")

        tap(donation.window.decorView, "Donate")
        waitFor { (donation.supportFragmentManager.findFragmentByTag("CHECKOUT") as checkout.EmbeddedCheckoutFragment?)?.view != null }
        val sheet = donation.supportFragmentManager.findFragmentByTag("CHECKOUT") as checkout.EmbeddedCheckoutFragment
        waitFor { "Donate" in texts(sheet.requireView()) }
        screenshot(sheet.dialog!!.window!!.decorView, "donation-checkout")
        tap(sheet.requireView(), "Donate")
        waitFor { "Credit or debit card" in texts(sheet.requireView()) }
        tap(sheet.requireView(), "Credit or debit card")
        val payment = paymentSheet(donation)
        tap(payment.requireView(), if ("Donate" in texts(payment.requireView())) "Donate" else "Pay")

        var success: android.content.Intent? = null
        waitFor { success = success ?: shadowOf(donation).nextStartedActivity; success != null }
        val thanks = Robolectric.buildActivity(DonationSuccessActivity::class.java, success).setup().get()
        val shown = texts(thanks.window.decorView)
        assertTrue(shown.toString(), shown.any { it.startsWith("Thank you for donating to City Food Bank") } && "Continue" in shown)
        screenshot(thanks, "donation-success")
    }
}
