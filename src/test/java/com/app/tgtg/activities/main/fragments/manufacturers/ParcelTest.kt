package com.app.tgtg.activities.main.fragments.manufacturers

import android.content.Intent
import com.app.tgtg.activities.main.pickLocation
import com.app.tgtg.model.remote.order.OrderInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
class ParcelTest {
    @Test
    fun aParcelsReserveOpensTheCheckoutAndTheAddressForm() {
        login("parcel@example.com")
        pickLocation("Copenhagen")
        // The Delivery tab opens a parcel's page with its item id.
        val page = Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, Intent().putExtra("item_id", "2007")).setup().get()
        waitFor { "Pantry parcel" in texts(page.window.decorView) }
        screenshot(page, "parcel-page")
        tap(page.window.decorView, "Reserve")
        waitFor { (page.supportFragmentManager.findFragmentByTag("CHECKOUT") as checkout.EmbeddedCheckoutFragment?)?.view?.let { "Continue" in texts(it) } == true }
        val sheet = page.supportFragmentManager.findFragmentByTag("CHECKOUT") as checkout.EmbeddedCheckoutFragment
        tap(sheet.requireView(), "Continue")
        // The parcel goes to the user's address: the address form opens.
        waitFor {
            val form = page.supportFragmentManager.findFragmentByTag("Manufacture")?.childFragmentManager?.fragments?.firstOrNull()
            form is addressform.AddressFormFragment && form.view?.findViewById<android.view.View>(com.app.tgtg.R.id.etPostalCode)?.isShown == true
        }
        testing.screenshotTopWindow("parcel-address")

        // The user types the delivery address: without the city the form stays and marks it; with it, the backend
        // keeps the address and the order overview follows.
        val dialog = page.supportFragmentManager.findFragmentByTag("Manufacture")!!
        val form = dialog.childFragmentManager.fragments.first() as addressform.AddressFormFragment
        form.binding.apply {
            etName.setText("Parcel Person"); etCountryCode.setText("45"); etPhone.setText("12345678")
            etAddressOne.setText("Nørrebrogade 1"); etPostalCode.setText("2200")
        }
        tap(form.requireView(), "Continue")
        assertEquals("Please check your address.", form.binding.tilCityName.error?.toString())
        form.binding.etCity.setText("Copenhagen")
        tap(form.requireView(), "Continue")
        waitFor { (dialog.childFragmentManager.fragments.firstOrNull() as? app.ui.OrderOverviewFragment)?.view?.isShown == true }
        val overview = dialog.childFragmentManager.fragments.first().requireView()
        assertTrue(texts(overview).toString(), texts(overview).containsAll(listOf("Pantry parcel", "Parcel Person", "Nørrebrogade 1", "DKK149.00")))
        testing.screenshotTopWindow("parcel-overview")

        // Pay: the checkout lists the methods, the card is paid and the success screen opens for the paid order.
        tap(overview, "Pay")
        waitFor { "Credit or debit card" in texts(sheet.requireView()) }
        tap(sheet.requireView(), "Credit or debit card")
        val payment = checkout.paymentSheet(page)
        tap(payment.requireView(), "Pay")
        var success: Intent? = null
        waitFor { success = success ?: shadowOf(page).nextStartedActivity; success != null }
        assertEquals(OrderInfo.OrderInfoState.PAID, checkout.orderState(success!!.getStringExtra("receiptId")!!))
        val thanks = Robolectric.buildActivity(Class.forName(success!!.component!!.className).asSubclass(android.app.Activity::class.java), success).setup().get()
        screenshot(thanks, "parcel-success")
    }
}
