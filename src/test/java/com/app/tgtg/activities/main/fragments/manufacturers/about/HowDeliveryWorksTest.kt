/*
 * Checks that the Delivery tab's explanation row opens the about pages and that they can be
 * stepped through to the end. The test waits for the parcel list to load, then taps the row whose
 * text starts with the about header string. It follows the activity that tap started and moves
 * through three pages with Next. Tapping Got it finishes that activity. The database is forgotten
 * afterwards.
 */
package com.app.tgtg.activities.main.fragments.manufacturers.about

import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.pickLocation
import com.app.tgtg.activities.main.tapTab
import manufacturers.FragmentManufacturer
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.LocalApp
import testing.forgetDatabase
import testing.follow
import testing.login
import testing.screenshot
import testing.startApp
import testing.tap
import testing.texts
import testing.waitFor
import testing.waitForBackend

/** The delivery tab's explanation row opens the pages that tell how delivery works. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HowDeliveryWorksTest {
    /** The orders this test's main screen cached would show in a later test's screens. */
    @After
    fun forgetOrders() = forgetDatabase()

    @Test
    fun theExplanationRowOpensThePagesUpToGotIt() {
        login("delivery.about@example.com")
        pickLocation("Copenhagen")
        val main = startApp() as MainActivity
        tapTab(main, R.id.item_manufacturer)
        // Both checks are needed: the fragment being current is not enough, since the explanation
        // row shows only once the parcel list has loaded.
        waitForBackend { main.navigator.currentFragment is FragmentManufacturer && texts(main.window.decorView).contains("Pantry parcel") }
        // The row's text begins with the header string but may carry more after it, so the row is
        // matched by prefix; first throws if none matches.
        val explanation = texts(main.window.decorView).first { it.startsWith(main.getString(R.string.mnu_item_about_header)) }
        tap(main.window.decorView, explanation)

        // follow returns the activity that the tap started.
        val about = follow(main)
        assertTrue(about is ManufacturerAboutActivity)
        val root = about.window.decorView
        waitFor { texts(root).contains(about.getString(R.string.mnu_about1_title)) }
        screenshot(about, "how_delivery_works")
        // Each Next is tapped only after the page's title shows, so no tap lands on a page still
        // changing.
        tap(root, about.getString(R.string.mnu_about_next))
        waitFor { texts(root).contains(about.getString(R.string.mnu_about2_title)) }
        tap(root, about.getString(R.string.mnu_about_next))
        waitFor { texts(root).contains(about.getString(R.string.mnu_about3_title)) }
        tap(root, about.getString(R.string.mnu_about_got_it))
        // Got it on the third page finishes the about activity rather than moving on.
        assertTrue(about.isFinishing)
    }
}
