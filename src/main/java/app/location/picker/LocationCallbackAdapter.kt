/*
 * Bridges location-update callbacks to a suspended coroutine. The first non-null location is
 * stored on the manager and resumes the continuation with it. A report that location is
 * unavailable resumes it with null.
 */
package app.location.picker

import android.location.Location
import kotlinx.coroutines.CancellableContinuation
import location.LocationUpdateListener
import app.map3.LatLng2
import kotlin.coroutines.resume

class LocationCallbackAdapter(private val manager: LocationMapManager,private val continuation: CancellableContinuation<LatLng2?>) : LocationUpdateListener {
    override fun onLocationChanged(location: Location?) {
        if (location != null) {
            // Updates stop on the first fix so that later callbacks are not delivered.
            manager.locationClient.stopLocationUpdates()
            manager.lastGeoLocation = LatLng2(location.latitude, location.longitude)

            // The isActive check keeps a repeated callback or a cancelled caller from resuming the
            // continuation a second time, which would throw.
            if (continuation.isActive) {
                continuation.resume(manager.lastGeoLocation)
            }
        }
    }

    override fun onLocationAvailability(success: Boolean) {
        if (!success) {
            manager.locationClient.stopLocationUpdates()
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }
}
