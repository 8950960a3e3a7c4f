package com.app.tgtg.activities.orderview

import android.widget.Button
import android.widget.EditText
import com.app.tgtg.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.LocalApp
import testing.forgetDatabase
import testing.logOut
import testing.login
import testing.screenshotTopWindow
import testing.tap
import testing.viewOnScreen
import testing.waitFor

/** A charity order, opened from the order history: collecting it first asks who collects, and it is collected in that name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WhoCollectsTest {
    @After
    fun leaveAFreshDevice() { forgetDatabase(); logOut() }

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
        assertEquals("Anna Berg", orders.getValue(id).redeemingUserName)
    }
}
