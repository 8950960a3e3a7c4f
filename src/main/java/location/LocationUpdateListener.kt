/*
 * A callback pair for one location request. A fix may arrive as null, so implementers must accept
 * null.
 */
package location

import android.location.Location

/**
 * Receives the updates of one location request: each fix, and whether a location can be had at
 * all (false when no provider is enabled or the one in use is switched off).
 */
interface LocationUpdateListener {
    fun onLocationChanged(location: Location?)

    fun onLocationAvailability(success: Boolean)
}
