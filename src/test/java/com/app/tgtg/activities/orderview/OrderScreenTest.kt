/*
 * Tests the order screen, opened from the order history, against the stub backend's orders. Each
 * test makes a paid order through the app's API client, or writes a past one straight into the
 * backend. It opens the order with openFromOrderHistory and acts on the screen. It then polls the
 * backend's order record until the new status or data appears. Cleanup forgets the database and
 * logs out, so each test starts on a fresh device.
 */
package com.app.tgtg.activities.orderview

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import app.remote.api.ApiClientProvider
import com.app.tgtg.R
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.LocalApp
import testing.backend
import testing.forgetDatabase
import testing.logOut
import testing.login
import testing.screenshot
import testing.screenshotTopWindow
import testing.tap
import testing.texts
import testing.viewOnScreen
import testing.waitFor

/** The order screen, opened from the order history, acting on the backend's order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderScreenTest {
    @After
    fun leaveAFreshDevice() { forgetDatabase(); logOut() }

    @Test
    fun swipingToCollectRedeemsTheOrder() {
        login("collect@example.com")
        val id = paidOrder("2001")
        val screen = openFromOrderHistory("Bakery North - Nørrebro")
        val collect = screen.findViewById<Button>(R.id.tapToCollectBtn)!!
        // The button can show before the order has loaded, so its label and enabled state are
        // awaited too.
        waitFor { collect.isShown && collect.isEnabled && collect.text == "Tap to collect" }
        screenshot(screen, "order-active")

        // Tapping only reveals the slider; the order is redeemed once the slider is dragged to its
        // end.
        tap(collect)
        val slider = screen.findViewById<android.view.View>(R.id.slideCollect)!!
        waitFor { slider.isShown }
        swipe(slider)

        // The backend's status is polled first, then the screen's label, since the screen updates
        // after the backend answers.
        waitFor { orders.getValue(id).status == "REDEEMED" }
        waitFor { "Collected" in texts(screen.window.decorView) }
        screenshot(screen, "order-collected")
    }

    @Test
    fun cancellingRefundsTheOrderAndPutsTheBagBackOnSale() {
        login("cancel@example.com")
        // The backend's item record is kept so its stock can be read again after the cancel.
        val item = backend.backend.items.getValue("2004")
        val id = paidOrder("2004")
        // Stock is read after the purchase, so the comparison below isolates the cancel's effect.
        val stockAfterPurchase = item.stock
        val screen = openFromOrderHistory("Sushi Corner - Indre By")
        waitFor { viewOnScreen("Cancel order") != null }

        tap(viewOnScreen("Cancel order")!!)
        waitFor { viewOnScreen("Do you want to cancel your order?") != null }
        // The confirmation offers a button with the same text as the screen's own, and tapping it
        // confirms.
        tap(viewOnScreen("Cancel order")!!)

        waitFor { orders.getValue(id).status == "CANCELLED" }
        // Cancelling puts the bag back on sale: stock goes from, say, 4 after the purchase to 5.
        assertEquals(stockAfterPurchase + 1, item.stock)
        waitFor { "Cancelled" in texts(screen.window.decorView) }
    }

    @Test
    fun anOrderNotCollectedIsReportedSo() {
        val email = login("missed@example.com")
        // The order's times lie a day in the past, which makes the screen ask whether it was
        // collected.
        val id = orderCollectableYesterday(email, "2003")
        openFromOrderHistory("Green Grocer - Vesterbro")
        waitFor { viewOnScreen("Did you collect it?") != null }

        tap(viewOnScreen("No")!!)

        // Answering No makes the backend record the order as not collected.
        waitFor { orders.getValue(id).status == "NOT_COLLECTED" }
    }

    @Test
    fun aClockChangeLoadsTheOrderAgain() {
        login("clock@example.com")
        val id = paidOrder("2001")
        val screen = openFromOrderHistory("Bakery North - Nørrebro")
        waitFor { "Reserved" in texts(screen.window.decorView) }
        // The order is redeemed through the API behind the screen's back, so the screen still
        // shows Reserved.
        runBlocking { ApiClientProvider.getInstance().apiService.redeemOrder(id) }

        // The time-changed broadcast makes the screen load the order again, which shows the new
        // Collected state.
        screen.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))

        waitFor { "Collected" in texts(screen.window.decorView) }
    }

    @Test
    fun aParcelOrderTakesTheRecommendationScore() {
        login("nps@example.com")
        val id = paidOrder("2007")
        val screen = openFromOrderHistory("Pantry parcel")
        waitFor { viewOnScreen("9") != null }

        // Picking the score 9 is what brings up the Send button.
        tap(viewOnScreen("9")!!)
        waitFor { viewOnScreen("Send") != null }
        screenshot(screen, "order-nps")
        tap(viewOnScreen("Send")!!)

        waitFor { orders.getValue(id).rating?.get("nps_rating") != null }
        // The score is stored as a JSON object under nps_rating. Its rating value prints as 9,
        // which matches only if it is a number, since a JSON string would print with quotes.
        assertEquals("9", orders.getValue(id).rating!!["nps_rating"]!!.jsonObject["rating"].toString())
    }

    @Test
    fun anActiveParcelOrderShowsOnlyTheParcelsCancelEntry() {
        login("parcel-cancel@example.com")
        paidOrder("2007")
        val screen = openFromOrderHistory("Pantry parcel")
        waitFor { viewOnScreen("You can cancel until the parcel is shipped.") != null }
        screenshot(screen, "order-parcel-active")

        val shown = texts(screen.window.decorView)
        // Exactly one Cancel order entry may show, and the collection-time cancel hint must not
        // show at all.
        assertEquals(shown.toString(), 1, shown.count { it == "Cancel order" })
        assertFalse(shown.toString(), "You can cancel until the collection starts." in shown)
    }

    /** A charity order: collecting it first asks who collects, and it is collected in that name. */
    @Test
    fun theNameGivenIsTheOneTheCharityOrderIsCollectedIn() {
        login("who-collects@example.com")
        val id = paidOrder("2009")
        val screen = openFromOrderHistory("Green Grocer - Vesterbro")
        val collect = screen.findViewById<Button>(R.id.tapToCollectBtn)!!
        waitFor { collect.isShown && collect.isEnabled && collect.text == "Tap to collect" }

        tap(collect)
        waitFor { viewOnScreen("Who is collecting?") != null }
        val name = viewOnScreen("Who is collecting?")!!.rootView.findViewById<EditText>(R.id.etName)!!
        // Clearing the name makes Continue refuse with an error; the name is then filled in and
        // Continue is tapped again.
        name.setText("")
        tap(viewOnScreen("Continue")!!)
        waitFor { viewOnScreen("Please enter a name") != null }
        name.setText("Anna Berg")
        screenshotTopWindow("who-collects")
        tap(viewOnScreen("Continue")!!)

        val slider = screen.findViewById<android.view.View>(R.id.slideCollect)!!
        waitFor { slider.isShown }
        swipe(slider)
        waitFor { orders.getValue(id).status == "REDEEMED" }
        // The backend stores the name given as the redeeming user's name.
        assertEquals("Anna Berg", orders.getValue(id).redeemingUserName)
    }
}
