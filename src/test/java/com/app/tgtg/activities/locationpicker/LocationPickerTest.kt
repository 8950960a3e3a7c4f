/*
 * Robolectric tests drive the location picker from the first screen's location bar, on a fixed
 * 360×760 dp screen. The first test searches for a place, sets the radius, and fakes a GPS fix
 * through the shadow location service. It then confirms the device's position and reads back the
 * coordinates, the radius in kilometres and the location mode that AppConfig holds. The second
 * test rebuilds the picker as a rotation would and counts the "Your location" rows. AppConfig and
 * the location manager singleton are shared across the test process, so teardown resets the stored
 * position and radius to zero.
 */
package com.app.tgtg.activities.locationpicker

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.widget.EditText
import android.widget.TextView
import app.location.picker.LocationMapManager
import com.app.tgtg.R
import android.view.View
import com.app.tgtg.activities.main.pickLocation
import com.google.android.material.slider.Slider
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.LocalApp
import testing.follow
import testing.idle
import testing.logOut
import testing.login
import testing.screenshot
import testing.startApp
import testing.tap
import testing.tapRow
import testing.texts
import testing.waitFor

/** The location picker opened from the first screen's location bar: search, pick, radius, own position, confirm. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class, qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LocationPickerTest {
    @After
    fun end() {
        logOut()
        AppConfig.setLatLng(0.0, 0.0) // the app's settings object outlives the test
        // A zero radius is the reset value, matching the zero coordinates above, so the next test
        // starts without this test's choice.
        AppConfig.setSearchRadius(0.0)
    }

    @Test
    fun aSearchedPlaceAndRadiusAreStored() {
        login("picker@example.com", "DK")
        pickLocation("Copenhagen") // the bar shows once a place is chosen (it hides while none is)
        val main = startApp()
        val bar = main.findViewById<View>(R.id.discoverLocationPicker)!!
        // Polls until the bar is both shown and names the place chosen above, so the tap below
        // reaches a bar that is laid out and filled.
        waitFor { bar.isShown && texts(bar).any { it.startsWith("Copenhagen Central Station") } }
        tap(bar) // the first screen's location bar
        // The activity the tap started is expected to be the picker, not some other screen.
        val picker = follow(main)
        assertTrue(picker is LocationPickerActivity)
        val root = picker.window.decorView
        picker.findViewById<EditText>(R.id.searchField)!!.setText("Nørrebro")
        // Search results arrive asynchronously, so the test waits for the matching row before
        // tapping it.
        waitFor { texts(root).contains("Nørrebro, Nørrebrogade, 2200 Copenhagen N") }
        screenshot(picker, "picker-search")
        tapRow(root, "Nørrebro, Nørrebrogade, 2200 Copenhagen N")
        // Lets the selection settle before its title is read.
        idle()
        assertEquals("Nørrebro, Nørrebrogade, 2200 Copenhagen N", picker.findViewById<TextView>(R.id.tvLocationTitle)!!.text.toString())
        // The value is in miles, as the "Within 3 mi" label checked next shows.
        picker.findViewById<Slider>(R.id.distanceSlider)!!.value = 3f
        idle()
        assertTrue(texts(root).contains("Within 3 mi"))

        // The device's position, as the host's location service reports it once the user allows it.
        // The app's location manager is built once, on the context of the run's first app (tests share one process).
        val host = LocationMapManager.getInstance(RuntimeEnvironment.getApplication()).context as Application
        // The test's application and the manager's context can be different objects once another
        // test has run first, so both get the permission.
        setOf(RuntimeEnvironment.getApplication(), host).forEach { shadowOf(it).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION) }
        val locations = host.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // These coordinates are the ones checked after confirming.
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.6761; longitude = 12.5683; time = 1 })
        // Read before tapping "Your location", under the current user's key, so the comparison
        // below proves that previewing a position does not overwrite it.
        val barName = AppConfig.usersettings.getString("${AppConfig.currentUserId}_yourlocation", null)
        tap(root, "Your location")
        waitFor { picker.findViewById<TextView>(R.id.tvLocationTitle)!!.text.toString() == "Your location" }
        assertEquals("the bar keeps its place until one is confirmed", barName, AppConfig.usersettings.getString("${AppConfig.currentUserId}_yourlocation", null))
        tap(root, "Use this location")
        idle()

        // Confirming closes the picker.
        assertTrue(picker.isFinishing)
        assertEquals(55.6761, AppConfig.getLatitude(), 1e-6)
        assertEquals(12.5683, AppConfig.getLongitude(), 1e-6)
        // 3 mi × 1.609344 = 4.828032 km, so the radius is stored in kilometres, within 0.01.
        assertEquals(3 * 1.609344, AppConfig.getSearchRadius(), 0.01)
        assertEquals("Your location", AppConfig.getLocationMode())
    }

    @Test
    fun aTurnedPickerIsShownOnce() {
        login("picker-turn@example.com", "DK")
        pickLocation("Copenhagen")
        val main = startApp()
        val bar = main.findViewById<View>(R.id.discoverLocationPicker)!!
        waitFor { bar.isShown }
        tap(bar)
        // Built from the intent the main screen started, rather than followed, so that the
        // controller can recreate the same activity.
        val picker = Robolectric.buildActivity(LocationPickerActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        idle()
        picker.recreate() // the user turns the phone
        idle()
        val root = picker.get().window.decorView
        // The failure message lists every text on screen; exactly one "Your location" means the
        // rebuilt picker added no second copy.
        assertEquals(texts(root).toString(), 1, texts(root).count { it == "Your location" })
    }
}
