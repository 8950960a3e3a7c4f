/*
 * Checks that LocationHelper, when the stored location name is the device-location one, waits for
 * a device fix, returns it and writes it into AppConfig. Preferences are wired first because
 * AppConfig reads them. The helper's own manager context is then given location permission and an
 * enabled GPS provider. fetchLatLng runs on a background dispatcher while the test thread keeps
 * feeding the fix and draining the main looper, until the result completes or ten seconds pass.
 */
package app.order

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import config.AppConfig
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** In "Your location" mode the device's fix is what the helper returns, and it becomes the stored location. */
@RunWith(RobolectricTestRunner::class)
class LocationHelperTest {
    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun deviceFixIsReturnedAndStored() {
        val app: Context = RuntimeEnvironment.getApplication()
        AppConfig.settings = app.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE)
        AppConfig.pin = app.getSharedPreferences("TGTGp.PREF", Context.MODE_PRIVATE)
        // The stored location differs from the fix, so the last two assertions prove the fix
        // replaced it.
        AppConfig.setLocation(1.0, 2.0)
        AppConfig.setLocationName("Your location")
        // The helper is the app's singleton: an earlier test's application may be the device it asks.
        val device = LocationHelper.getInstance(app).manager.context as Application
        shadowOf(device).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val shadowManager = shadowOf(device.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        shadowManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        val result = GlobalScope.async(Dispatchers.Default) { LocationHelper.getInstance(app).fetchLatLng() }
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.68; longitude = 12.57; time = System.currentTimeMillis() }
        val deadline = System.currentTimeMillis() + 10_000
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            // The fix is simulated on every pass, not once. fetchLatLng starts on another thread,
            // so a single early fix could arrive before it is listening.
            shadowManager.simulateLocation(fix)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // If the deadline passed first, await blocks here until fetchLatLng finishes.
        val latLng = runBlocking { result.await() }
        assertEquals(55.68, latLng.latitude, 1e-9)
        assertEquals(12.57, latLng.longitude, 1e-9)
        assertEquals(55.68, AppConfig.getLatitude(), 1e-9)
        assertEquals(12.57, AppConfig.getLongitude(), 1e-9)
    }
}
