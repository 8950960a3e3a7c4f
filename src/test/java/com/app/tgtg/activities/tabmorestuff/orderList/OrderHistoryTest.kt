package com.app.tgtg.activities.tabmorestuff.orderList

import com.app.tgtg.activities.orderview.OrderActivity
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
        paidOrder("2003")
        val sushi = paidOrder("2004")
        val history = openLink("sampleapp://me/orderhistory")
        assertTrue(history is OrderListActivity)
        waitFor { viewOnScreen("Sushi Corner - Indre By") != null }
        val shown = texts(history.window.decorView)
        val month = LocalDate.now().month.getDisplayName(TextStyle.FULL, Locale.getDefault())
        assertTrue(shown.toString(), shown.any { month in it } && "2 bags saved" in shown && "Green Grocer - Vesterbro" in shown)
        screenshot(history, "order-history")

        tap(viewOnScreen("Sushi Corner - Indre By")!!)

        val order = follow(history)
        assertTrue(order is OrderActivity)
        assertEquals(sushi, order.intent.getStringExtra("ORDERID"))
    }
}
