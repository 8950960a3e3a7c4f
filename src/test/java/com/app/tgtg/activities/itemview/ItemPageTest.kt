/*
 * Two tests of the item page on a fixed-size screen. The first opens a bag from the start list and
 * checks its texts and the single detail impression in the local database. It then checks
 * favouriting, both at the backend and by the heart drawable, and the share chooser. The second
 * clears the selected location and opens an item through the navigator from a bare host activity.
 * It then expects the page to leave with the no-location toast.
 */
package com.app.tgtg.activities.itemview

import android.app.Activity
import android.content.Intent
import android.view.View
import com.app.tgtg.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import analytics.ImpressionContextType
import app.navigation.ActivityNavigator
import com.app.tgtg.gateway.local.LocalDatabase
import kotlinx.coroutines.runBlocking
import testing.LocalApp
import testing.follow
import testing.idle
import com.app.tgtg.activities.main.pickLocation
import testing.login
import testing.screenshot
import testing.texts
import testing.viewWithText
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class, qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ItemPageTest {
    @Test
    fun theItemPageShowsTheItemAndItsStoreAndTheUserFavouritesAndSharesIt() {
        login("itempage@example.com")
        pickLocation("Copenhagen")
        // The user taps the bag in the list the app opens on.
        val main = testing.startApp()
        waitFor { main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvListItems)?.adapter?.itemCount ?: 0 > 0 }
        val list = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvListItems)!!
        // RecyclerView creates views only for rows on screen, so each position is scrolled to and
        // pending work run before looking for the bag; any() stops at the first row that shows it.
        waitFor { (0 until list.adapter!!.itemCount).any { list.scrollToPosition(it); testing.idle(2); viewWithText(list, "Bread bag") != null } }
        testing.tap(viewWithText(list, "Bread bag")!!)
        val page = follow(main) as ItemViewActivity
        waitFor { "A mix of bread and pastries from today." in texts(page.window.decorView) }

        val shown = texts(page.window.decorView)
        // Each expected text is asserted on its own, with the full list in the message, so a
        // failure names the missing text.
        for (text in listOf("Reserve", "Nørrebrogade 44, 2200 Copenhagen N", "A mix of bread and pastries from today.",
                "Allergens and ingredients", "You may bring your own bag.", "from 212 ratings", "DKK39.00")) {
            assertTrue("$text in $shown", text in shown)
        }
        screenshot(page, "item-page")
        // The open stores one detail impression of the item
        idle()
        // Impressions are read straight from the app's database. Filtering to DETAIL impressions
        // of item 2001 must leave exactly one, so a second write when the page opens would fail
        // the test.
        val impressions = runBlocking { LocalDatabase.getInstance(page).impressionDao().getImpressions(500) }
        assertEquals(1, impressions.count { it.itemId == "2001" && it.contextType == ImpressionContextType.DETAIL })

        page.binding.favoriteIconView.performClick()
        waitFor { page.binding.favoriteConfirmationView.visibility == View.VISIBLE }
        assertTrue(itemAtBackend("2001").favorite)
        // Drawables loaded from the same resource share a constant state, so comparing
        // constantState checks that the active heart shows without comparing pixels.
        val activeHeart = page.getDrawable(R.drawable.system_icon_heart_active_neutral_80)!!.constantState
        waitFor { page.binding.favoriteIconView.binding.rightIcon.background?.constantState == activeHeart }

        page.binding.ibShare.performClick()
        val chooser = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share intent sits inside the chooser as EXTRA_INTENT, and its text must end with the
        // item's path.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/item/2001/"))
    }

    @Test
    fun anItemOpenedBeforeALocationIsChosenSaysSoAndCloses() {
        login("nolocation@example.com")
        // A null location is the case under test: the item page must find no chosen place.
        config.AppConfig.setSelectedLocation(null)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The navigator records the start on the plain host activity, and the page is then built
        // from that recorded intent.
        ActivityNavigator.openItemDetails(host, "2001", null, "test")
        val page = Robolectric.buildActivity(ItemViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // The page leaves: it closes, or, as the task's first screen, opens the main screen.
        waitFor { page.isFinishing || shadowOf(page).peekNextStartedActivity() != null }
        // The toast text is read from the app's string resource, so the check does not depend on
        // the wording.
        assertEquals(page.getString(R.string.browse_list_error_no_location_selected_message), ShadowToast.getTextOfLatestToast())
    }
}
