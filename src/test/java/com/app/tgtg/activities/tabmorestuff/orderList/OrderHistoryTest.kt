/*
 * Checks the order history screen opened through its deep link. Orders paid through the API appear
 * under the current month, and a rated order shows its stars. A collected order opened from the
 * list is removed from the local database once its screen is left. After each test the database is
 * wiped and the user logged out, so the next test starts with no orders.
 */
package com.app.tgtg.activities.tabmorestuff.orderList

import android.view.ViewGroup
import android.widget.ImageView
import app.remote.api.ApiClientProvider
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.Rating
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import com.app.tgtg.activities.orderview.openLink
import com.app.tgtg.activities.orderview.paidOrder
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.LocalApp
import testing.follow
import testing.forgetDatabase
import testing.logOut
import testing.login
import testing.screenshot
import testing.tap
import testing.texts
import testing.viewOnScreen
import testing.viewWithText
import testing.waitFor

/** The order history, opened from its link: the user's orders by month; a row opens its order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderHistoryTest {
    @After
    fun leaveAFreshDevice() { forgetDatabase(); logOut() }

    @Test
    fun theMonthListsItsOrdersAndARowOpensTheOrder() {
        login("history@example.com")
        // paidOrder creates and pays an order for the given item and returns its id; two orders
        // feed the month's total.
        paidOrder("2003")
        val sushi = paidOrder("2004")
        val history = openLink("sampleapp://me/orderhistory")
        assertTrue(history is OrderListActivity)
        waitFor { viewOnScreen("Sushi Corner - Indre By") != null }
        val shown = texts(history.window.decorView)
        // The month heading is matched by the current month's full name in the default locale,
        // since both orders were paid during this run.
        val month = LocalDate.now().month.getDisplayName(TextStyle.FULL, Locale.getDefault())
        // shown is passed as the failure message, so a miss prints every text on screen; the two
        // paid orders make the 2 bags saved total.
        assertTrue(shown.toString(), shown.any { month in it } && "2 bags saved" in shown && "Green Grocer - Vesterbro" in shown)
        screenshot(history, "order-history")

        tap(viewOnScreen("Sushi Corner - Indre By")!!)

        // follow gives the activity that the row tap started; its ORDERID extra must be the sushi
        // order's id.
        val order = follow(history)
        assertTrue(order is OrderActivity)
        assertEquals(sushi, order.intent.getStringExtra("ORDERID"))
    }

    @Test
    fun aRatedOrderShowsItsStarsFromTheFirst() {
        login("history-stars@example.com")
        val id = paidOrder("2003")
        runBlocking {
            val api = ApiClientProvider.getInstance().apiService
            // The order is redeemed and then rated 3 out of 5 through the API before the history
            // opens.
            api.redeemOrder(id)
            api.rateOrder(id, OrderRatingItem(overall = Rating(3)))
        }
        val history = openLink("sampleapp://me/orderhistory")
        // isShown waits until the stars are attached and visible, not only inflated.
        waitFor { history.findViewById<ViewGroup>(R.id.overallRating)?.isShown == true }
        val stars = history.findViewById<ViewGroup>(R.id.overallRating)!!
        screenshot(history, "order-history-stars")

        // Each of the five star views counts as lit when its drawable came from the selected-star
        // resource; a rating of 3 lights the first three.
        val lit = (0 until 5).map { shadowOf((stars.getChildAt(it) as ImageView).drawable).createdFromResId == R.drawable.order_list_star_selected }
        assertEquals(listOf(true, true, true, false, false), lit)
    }

    @Test
    fun aCollectedOrderOpenedFromTheHistoryIsNotKeptOnThePhoneOnceLeft() {
        login("history-collected@example.com")
        val id = paidOrder("2003")
        runBlocking { ApiClientProvider.getInstance().apiService.redeemOrder(id) }
        val history = openLink("sampleapp://me/orderhistory")
        waitFor { viewOnScreen("Green Grocer - Vesterbro") != null }
        tap(viewOnScreen("Green Grocer - Vesterbro")!!)
        // Built from the recorded intent so that the test holds the controller and can step the
        // screen's lifecycle.
        val screen = Robolectric.buildActivity(OrderActivity::class.java, shadowOf(history).nextStartedActivity).setup()
        waitFor { viewWithText(screen.get().window.decorView, "Collected") != null }
        val stored = LocalDatabase.getInstance(history).orderDao()
        // Opening the collected order keeps it in the local database in the REDEEMED state.
        assertEquals(OrderState.REDEEMED, runBlocking { stored.getOrder(id) }?.state)

        // Back to the history: the screen goes away, and with it the collected order kept on the phone.
        screen.get().onBackPressedDispatcher.onBackPressed()
        // The lifecycle is stepped by hand through destroy; the stored order's removal is polled
        // for rather than checked once.
        screen.pause().stop().destroy()
        waitFor { runBlocking { stored.getOrder(id) } == null }
    }
}
