package com.app.tgtg.activities.main.fragments.manufacturers

import android.content.Intent
import com.app.tgtg.activities.main.pickLocation
import org.junit.Test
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
    }
}
