package com.app.tgtg.activities.donations

import checkout.paymentSheet
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.tapTab
import org.junit.After
import testing.follow
import testing.forgetDatabase
import testing.startApp
import testing.viewWithText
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

/** Scrolls the vertical lists under [root] down by a screen, as a finger does. */
private fun scrollDown(root: android.view.View) {
    if (root is androidx.recyclerview.widget.RecyclerView && root.layoutManager?.canScrollVertically() == true) root.scrollBy(0, root.height)
    else if (root is android.view.ViewGroup) for (i in 0 until root.childCount) scrollDown(root.getChildAt(i))
}

@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class, qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DonateTest {
    @After fun forget() = forgetDatabase() // the main screen's orders outlive the test otherwise

    @Test
    fun theDiscoverDonationCardDonatesAMealWithACardAndTheDonorIsThanked() {
        login("donor@example.com")
        pickLocation("Copenhagen")
        val main = startApp() as MainActivity
        tapTab(main, R.id.item_discover)
        // The donation card is further down the Discover list.
        waitFor { scrollDown(main.window.decorView); viewWithText(main.window.decorView, "Donate") != null }
        tap(main.window.decorView, "Donate")
        val donation = follow(main) as DonationActivity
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
