/*
 * Drives a signed-in user from an item page to its store page and on to another item, against the
 * test app's backend on a fixed 360 by 760 dp screen. A click on the item page's address opens the
 * store. The store's list must show both bags before the screenshot is taken. A click on one row
 * must then start the item screen with that item's id as an extra.
 */
package com.app.tgtg.activities.storeview

import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.pickLocation
import com.app.tgtg.activities.itemview.openItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.LocalApp
import testing.follow
import testing.login
import testing.screenshot
import testing.texts
import testing.viewWithText
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class, qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StorePageTest {
    @Test
    fun theStoreOpensFromTheItemPagesAddressWithItsItemsAndAnItemThereOpensItsPage() {
        login("storepage@example.com")
        pickLocation("Copenhagen")
        val page = openItem("2001", "Bread bag")

        page.binding.addressModule.performClick()
        // follow returns the activity that the item page started, so the cast fails if the address
        // opened any other screen.
        val store = follow(page) as StoreViewActivity
        val list = store.findViewById<RecyclerView>(R.id.rvItemList)!!
        // The list fills in after the backend answers, so the test polls until both bag names are
        // among the list's texts.
        waitFor { texts(list).containsAll(listOf("Bread bag", "Cake box")) }
        screenshot(store, "store-page")

        // The click goes to the label's parent view, the row that holds it, and is recorded as the
        // next started activity rather than run.
        viewWithText(list, "Cake box")!!.let { (it.parent as android.view.View).performClick() }
        val next = shadowOf(store).nextStartedActivity
        assertEquals(ItemViewActivity::class.java.name, next.component!!.className)
        assertEquals("2002", next.getStringExtra("item_id"))
        assertTrue(list.adapter!!.itemCount >= 2)
    }
}
