package com.app.tgtg.activities.main

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import app.browse.BrowseFragment
import app.discover.item.FavoritesFragment
import app.discover2.DiscoverFragment
import app.more.clicks.MoreStuffFragment
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import manufacturers.FragmentManufacturer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.LocalApp
import testing.login
import testing.screenshot
import testing.startApp
import testing.texts
import testing.waitFor

/** The main screen as a logged-in user with a picked location meets it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScreenTest {
    @Test
    fun opensWithNearbyItemsAndItsTabsSwitch() {
        login("main-open@example.com")
        pickLocation("Copenhagen")
        val main = startApp() as MainActivity
        val root = main.window.decorView
        // It opens on the browse list of the items around the picked place.
        waitFor { main.navigator.currentFragment is BrowseFragment && texts(root).contains("Vegetable bag") }

        tapTab(main, R.id.item_discover)
        waitFor { main.navigator.currentFragment is DiscoverFragment && texts(root).containsAll(listOf("Nearby", "Bread bag")) }
        screenshot(main, "main-discover")
        tapTab(main, R.id.item_favourites)
        waitFor { main.navigator.currentFragment is FavoritesFragment }
        tapTab(main, R.id.item_manufacturer)
        waitFor { main.navigator.currentFragment is FragmentManufacturer }
        tapTab(main, R.id.item_more)
        waitFor { main.navigator.currentFragment is MoreStuffFragment }
    }
}

/** Taps the bottom bar's tab [tabId]. */
fun tapTab(main: MainActivity, tabId: Int) {
    main.binding.bottomNavigationBar.findViewById<View>(tabId)!!.performClick()
}

/** Picks the first place found for [query] in the location picker, as a user does. */
fun pickLocation(query: String): Activity {
    val picker = Robolectric.buildActivity(LocationPickerActivity::class.java).setup().get()
    picker.findViewById<EditText>(R.id.searchField)!!.setText(query)
    val list = picker.findViewById<ListView>(R.id.locationList)!!
    waitFor { list.adapter != null && list.adapter.count > 0 }
    list.performItemClick(list.getChildAt(0) ?: list.adapter.getView(0, null, list), 0, 0)
    picker.findViewById<Button>(R.id.btnConfirm)!!.performClick()
    assertTrue(picker.isFinishing)
    return picker
}
