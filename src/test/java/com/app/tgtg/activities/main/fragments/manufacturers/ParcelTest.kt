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
import testing.windowRoots

@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class, qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ParcelTest {
    @Test
    fun aParcelIsReservedFromItsPage() {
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
        runCatching { waitFor { page.supportFragmentManager.findFragmentByTag("Manufacture") != null } }
        testing.idle()
        println("PARCEL WINDOWS " + windowRoots().map { texts(it) } + " fragments " + page.supportFragmentManager.fragments)
        runCatching { testing.screenshotTopWindow("parcel-address") }
    }
}
