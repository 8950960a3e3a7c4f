/*
 * Opens a sold-out item and checks that its sold-out module shows and that the item is not yet a
 * favourite at the backend. It then taps the heart in that module and waits until the backend
 * reports the item as a favourite.
 */
package com.app.tgtg.activities.itemview

import android.view.View
import com.app.tgtg.activities.main.pickLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.LocalApp
import testing.login
import testing.screenshot
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class, qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SoldOutFavouriteTest {
    @Test
    fun theSoldOutModulesHeartFavouritesTheItem() {
        login("soldoutfavourite@example.com")
        pickLocation("Copenhagen")
        val page = openItem("2005", "Vegetarian sushi")
        assertEquals(View.VISIBLE, page.binding.soldOutView.visibility)
        assertFalse(itemAtBackend("2005").favorite)
        screenshot(page, "sold-out-item")

        page.binding.soldOutView.binding.ibSoldOutFavorite.performClick()
        // The favourite reaches the backend after the click returns, so the test polls the backend
        // and does not assert at once.
        waitFor { itemAtBackend("2005").favorite }
    }
}
